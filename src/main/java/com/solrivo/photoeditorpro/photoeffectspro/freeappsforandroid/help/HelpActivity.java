package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

public class HelpActivity extends FragmentActivity {

	SharedPreferences prefs;
	CheckBox dontShowCheckBox;
	private EasyTracker tracker = null;

	void trackEvent(String paramString1, String paramString2,
			String paramString3) {
		this.tracker.send(MapBuilder.createEvent(paramString1, paramString2, paramString3,
				null).build());
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
		requestWindowFeature(1);
		setContentView(R.layout.help);
		this.tracker = EasyTracker.getInstance(this);
		this.prefs = getSharedPreferences("designdroidprefs", 0);
		ViewPager localViewPager = (ViewPager) findViewById(R.id.pager);
		this.dontShowCheckBox = ((CheckBox) findViewById(R.id.dont_show));
		ImageView localImageView = (ImageView) findViewById(R.id.close_btn);
		localImageView.setOnClickListener(new CloseClickListener(this));
		// show_help defaults to false, so a user with no saved choice sees the box checked.
		if (!this.prefs.getBoolean("show_help", false))
			this.dontShowCheckBox.setChecked(true);
		// The listener is attached after the initial setChecked, so restoring the state does not
		// write prefs or send events.
		this.dontShowCheckBox
				.setOnCheckedChangeListener(new DontShowCheckedListener(this));
		localViewPager
				.setAdapter(new HelpPagerAdapter(this, this));
		SimpleViewPagerIndicator localSimpleViewPagerIndicator = (SimpleViewPagerIndicator) findViewById(R.id.page_indicator);
		// setViewPager must come before rebuild, which returns early without a pager and adapter.
		localSimpleViewPagerIndicator.setViewPager(localViewPager, this);
		localSimpleViewPagerIndicator.rebuild();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
