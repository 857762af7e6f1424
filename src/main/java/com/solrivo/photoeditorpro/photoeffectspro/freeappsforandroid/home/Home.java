package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.HttpUtils;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help.HelpActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.AppRater;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

/**
 * The start screen: opens the gallery, the background and ornate screens, the shop, help and about,
 * prepares the folders on first start and offers a newer version of the app.
 */
public class Home extends Activity {

	public static Window mainWindow;
	// Interstitial throttle, in milliseconds.
	public static long lastInterstitialTime;
	/**
	 * 60000 ms is one minute between interstitials.
	 */
	public static long interstitialInterval = 60000;

	SharedPreferences prefs;
	// 1 once the user asked never to be offered a new version again (pref "never").
	int neverShow;

	String versionUrl;
	String remoteContent;
	boolean versionFound;
	double remoteVersion;
	double localVersion;

	private EasyTracker tracker = null;

	void trackEvent(String event_category, String event_action, String event_label) {
		// tracker is null until onCreate sets it, so a call before onCreate throws
		// NullPointerException.
		tracker.send(MapBuilder.createEvent(event_category, event_action, event_label, null).build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		mainWindow = getWindow();
		tracker = EasyTracker.getInstance(this);

		prefs = getSharedPreferences("designdroidprefs", MODE_PRIVATE);
		neverShow = prefs.getInt("never", 0);
		// Built from getPackageName(), so it always points at the store page of this exact
		// package.
		versionUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();

		// First start: make the category folders and store the saving path.
		if (prefs.getString("saving_path", null) == null) {
			new AssetCopier(this, prefs);
		}

		findViewById(R.id.home_layout).setOnClickListener(new EmptyClickListener(this));
		findViewById(R.id.gallery_btn).setOnClickListener(new GalleryClickListener(this));
		findViewById(R.id.background_btn).setOnClickListener(new BackgroundButtonListener(this));
		findViewById(R.id.ornates_btn).setOnClickListener(new OrnatesClickListener(this));
		findViewById(R.id.shop_btn).setOnClickListener(new ShopButtonListener(this));
		findViewById(R.id.help_btn).setOnClickListener(new HelpButtonListener(this));
		findViewById(R.id.about_btn).setOnClickListener(new AboutButtonListener(this));

		// Same default as the help screen's "don't show again" box, which starts checked.
		if (prefs.getBoolean("show_help", false)) {
			startActivity(new Intent(this, HelpActivity.class));
		}
		AppRater.checkRatingPrompt(this);
		// Started last, once versionUrl, neverShow and the listeners are set.
		new VersionCheckTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked image opens in the editor.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Intent intent = new Intent(this, MainEditor.class);
			intent.setData(data.getData());
			startActivity(intent);
		}
	}

	/** The page body, or "" when it can't be read. */
	String downloadPage(String url) {
		return HttpUtils.getResponse(url);
	}

	/** The manifest's versionName as a number, e.g. 1.0. */
	double getLocalVersion() {
		try {
			// versionName has to be a plain decimal such as 1.2. Double.parseDouble throws
			// NumberFormatException on "1.0.2", and only NameNotFoundException is caught.
			return Double.parseDouble(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// 0 is below any positive version number.
			return 0;
		}
	}

	/** Offers the newer version: rate (opens the store), later, or never again. */
	void showRateDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.home_update_dialog);
		dialog.findViewById(R.id.update_rate_btn).setOnClickListener(new RateDialogListener(this, dialog));
		dialog.findViewById(R.id.update_later_btn).setOnClickListener(new DismissClickListener(this, dialog));
		dialog.findViewById(R.id.update_never_btn).setOnClickListener(new NeverShowClickListener(this, dialog));
		dialog.show();
	}
}
