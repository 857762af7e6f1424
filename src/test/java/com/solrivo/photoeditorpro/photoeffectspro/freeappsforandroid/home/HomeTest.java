/*
 * Robolectric tests of the start screen and of the help and about screens it opens. Each test
 * starts a local ShopServer on a free port and routes plain http requests to it through the JVM
 * proxy properties, with AsyncTasks run inline. home() builds Home and drains the main looper.
 * started() first stores a saving path, while the first-start test uses home() alone to see Home
 * choose one. Results are read from started intents, dialogs and the two preference files.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background.BackgroundActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help.HelpActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.ShopTabs;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates.TemplatesActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = app.getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE);
	HttpServer server;

	@Before
	public void start() throws Exception {
		// Port 0 asks the system for a free port; the chosen one is read back from the server's
		// address.
		server = ShopServer.start(0);
		// http.proxyHost and http.proxyPort send the JVM's plain http connections to the local
		// server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stop() {
		// Clearing the properties keeps later tests from sending requests to a stopped server.
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	Home home() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	Home started() {
		prefs.edit().putString("saving_path", app.getFilesDir().getPath()).commit();
		return home();
	}

	static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Returns the next intent the activity started, or null when it started none.
		return shadowOf(a).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void firstStartMakesTheFoldersAndSyncsTheCatalogue() {
		home();
		// With no stored path, Home picks one and writes it both to the preferences and to the
		// store.
		String path = prefs.getString("saving_path", null);
		CategoryStore store = new CategoryStore(app);
		assertEquals(path, store.getValue("saving_path"));
		assertTrue(new File(path, "Ornate").isDirectory());
		assertTrue(new File(path, "shopimg").isDirectory());
		assertTrue(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).isDirectory());
		// After the sync, three packs are listed as not downloaded across all categories.
		assertEquals(3, store.getSubCategories(-1, 0).size());
	}

	@Test
	public void galleryPickOpensTheEditorOnThePicture() {
		Home home = started();
		home.findViewById(R.id.gallery_btn).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("file:///p.png");
		// Feeding back RESULT_OK with a picture uri must open the editor with that uri as its
		// data.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		Intent editor = shadowOf(home).getNextStartedActivity();
		assertOpens(MainEditor.class, editor);
		assertEquals(photo, editor.getData());
	}

	@Test
	public void backgroundAndOrnatesShowInterstitialOncePerInterval() {
		Home home = started();
		// A last time of 0 puts the interval long past, so the first click shows an interstitial
		// and the next one, straight after, does not.
		Home.lastInterstitialTime = 0;
		assertOpens(BackgroundActivity.class, click(home, R.id.background_btn));
		assertTrue(AdsManager.interstitialShown);
		// The flag is reset by hand so that the second click's effect can be seen.
		AdsManager.interstitialShown = false;
		assertOpens(TemplatesActivity.class, click(home, R.id.ornates_btn));
		assertFalse(AdsManager.interstitialShown);
	}

	@Test
	public void shopHelpAndAboutOpenTheirScreens() {
		Home home = started();
		assertOpens(ShopTabs.class, click(home, R.id.shop_btn));
		assertOpens(HelpActivity.class, click(home, R.id.help_btn));
		assertOpens(AboutActvitiy.class, click(home, R.id.about_btn));
	}

	@Test
	public void helpShowsAtStartUntilItsBoxIsChecked() {
		prefs.edit().putBoolean("show_help", true).commit();
		assertOpens(HelpActivity.class, shadowOf(started()).getNextStartedActivity());
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		ViewGroup bulbs = help.findViewById(R.id.pager_indicator_container);
		// Two pages give two indicator bulbs; clicking the second one turns the pager to page 1.
		assertEquals(2, bulbs.getChildCount());
		bulbs.getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) help.findViewById(R.id.pager)).getCurrentItem());
		CheckBox dontShow = help.findViewById(R.id.dont_show);
		assertFalse(dontShow.isChecked());
		dontShow.performClick();
		help.findViewById(R.id.close_btn).performClick();
		assertTrue(help.isFinishing());
		// With the box checked before closing, the next start opens nothing.
		assertNull(shadowOf(started()).getNextStartedActivity());
	}

	@Test
	public void aboutLinksStartTheirIntentsAndEmailFallsBackToToast() {
		AboutActvitiy about = Robolectric.buildActivity(AboutActvitiy.class).setup().get();
		assertEquals(about.facebookUrl, click(about, R.id.fb_btn).getDataString());
		assertEquals(about.twitterUrl, click(about, R.id.tweet_btn).getDataString());
		assertEquals(about.pagesUrl, click(about, R.id.homepage_btn).getDataString());
		assertEquals(about.googlePlusUrl, click(about, R.id.google_btn).getDataString());
		Intent share = click(about, R.id.shareapp_btn).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(about.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
		// Without activity checks, the email button starts a chooser.
		assertEquals(Intent.ACTION_CHOOSER, click(about, R.id.email_btn).getAction());
		// checkActivities(true) makes starting an intent that no activity resolves throw, so the
		// email button falls back to a toast.
		shadowOf(app).checkActivities(true);
		click(about, R.id.email_btn);
		assertEquals(app.getString(R.string.noEmail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerStoreVersionIsOfferedUntilNever() {
		started();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The never button stores 1 under never; the next start shows no new dialog, so the latest
		// one is still this one.
		dialog.findViewById(R.id.update_never_btn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, prefs.getInt("never", 0));
		started();
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void aStoreVersionOfOtherThanFourCharactersIsOfferedToo() {
		// Restored in finally, so later tests see the server's default version 1.1 even if
		// start-up fails.
		ShopServer.storeVersion = "2";
		try {
			started();
		} finally {
			ShopServer.storeVersion = "1.1";
		}
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update_never_btn));
	}

	@Test
	public void ratingPromptAfterThreeLaunchesAndDaysStoresChoice() {
		SharedPreferences rater = app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Two earlier launches and a first launch four days ago, 4 x 86400000 ms; never = 1 keeps
		// the update dialog away, so the rating dialog is the latest.
		rater.edit().putLong("launch_count", 2).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 86400000L).commit();
		prefs.edit().putInt("never", 1).commit();
		started();
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(3).performClick();
		assertTrue(rater.getBoolean("dontshowagain", false));
	}

	@Test
	public void rateWithoutAStoreStillStoresTheChoiceAndCloses() {
		SharedPreferences rater = app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// A first launch 1 ms past the epoch is far older than any day count.
		rater.edit().putLong("launch_count", 2).putLong("date_firstlaunch", 1).commit();
		prefs.edit().putInt("never", 1).commit();
		started();
		// Clicking index 1 of the prompt brings up a second dialog.
		button(ShadowDialog.getLatestDialog(), 1).performClick();
		Dialog rate = ShadowDialog.getLatestDialog();
		// With activity checks on, the rate button's intent finds no store activity, yet the
		// choice is still stored and the dialog closed.
		shadowOf(app).checkActivities(true);
		button(rate, 1).performClick();
		assertTrue(rater.getBoolean("dontshowagain", false));
		assertFalse(rate.isShowing());
	}

	static android.view.View button(Dialog dialog, int i) {
		// Returns the i-th child of the first view inside the dialog's content frame.
		return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
	}
}
