/*
 * Shows a two-page help pager with a bulb indicator, a close button and a don't-show checkbox tied
 * to show_help in designdroidprefs. onCreate wires the adapter into the pager and the pager into
 * the indicator before rebuilding the bulbs. Events go to EasyTracker, which is also told when the
 * activity starts and stops.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.CheckBox;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

public class HelpActivity extends FragmentActivity {

	SharedPreferences prefs;
	CheckBox dontShowCheckBox;
	private EasyTracker tracker = null;

	/**
	 * Sends one analytics event with no value; valid only after onCreate has set tracker.
	 */
	void trackEvent(String category, String action,
			String label) {
		this.tracker.send(MapBuilder.createEvent(category, action, label,
				null).build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window.FEATURE_NO_TITLE has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		this.tracker = EasyTracker.getInstance(this);
		this.prefs = getSharedPreferences("designdroidprefs", MODE_PRIVATE);
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		this.dontShowCheckBox = ((CheckBox) findViewById(R.id.dont_show));
		findViewById(R.id.close_btn).setOnClickListener(new CloseClickListener(this));
		// A missing show_help counts as false, so the box starts checked. Setting it before the
		// listener is attached keeps this from rewriting the preference.
		if (!this.prefs.getBoolean("show_help", false))
			this.dontShowCheckBox.setChecked(true);
		this.dontShowCheckBox
				.setOnCheckedChangeListener(new DontShowCheckedListener(this));
		viewPager
				.setAdapter(new HelpPagerAdapter(this, this));
		SimpleViewPagerIndicator indicator = (SimpleViewPagerIndicator) findViewById(R.id.page_indicator);
		indicator.setViewPager(viewPager, this);
		indicator.rebuild();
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
