/*
 * Shows the about screen. onCreate inflates the about layout, finds the logo and seven button
 * rows, and gives each row a click listener that holds this activity. Those listeners read the
 * link and address fields below and call trackEvent, which uses the tracker assigned in onCreate,
 * so a click can only be tracked after onCreate has run. onStart and onStop report the activity's
 * visibility to EasyTracker, and the menu key is swallowed.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

public class AboutActvitiy extends Activity {

	LinearLayout fbButton, tweetButton, homepageButton, googleButton,emailButton,rateButton
			,shareButton;
	ImageView logoView;
	
	/**
	 * The link and address fields are package-visible so the listener classes in this package can
	 * read them when their rows are clicked.
	 */
	String appUrl = "https://play.google.com/store/apps/details?id=com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid";
	String facebookUrl = "https://facebook.example/examplepage";
	String twitterUrl = "https://twitter.example/examplepage";
	String googlePlusUrl = "https://plus.example/exampleprofile";
	String contactEmail = "contact@mail.example";
	String pagesUrl = "https://facebook.example/pages/example-page";
	
	/**
	 * Stays null until onCreate runs, and trackEvent dereferences it.
	 */
	private EasyTracker tracker = null;

	/**
	 * Sends one analytics event with a null value; the listeners pass "About Screen",
	 * "button_pressed" and a label for each button.
	 */
	void trackEvent(String event_category, String event_action, String event_label) {
		tracker.send(MapBuilder.createEvent(event_category, event_action, event_label, null).build());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);

		tracker = EasyTracker.getInstance(this);
		
		
		logoView = (ImageView) findViewById(R.id.logo);
		// Draws the logo in a software layer rather than a hardware one.
		logoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		fbButton = (LinearLayout) findViewById(R.id.fb_btn);
		tweetButton = (LinearLayout) findViewById(R.id.tweet_btn);
		homepageButton = (LinearLayout) findViewById(R.id.homepage_btn);
		googleButton = (LinearLayout) findViewById(R.id.google_btn);
		emailButton = (LinearLayout) findViewById(R.id.email_btn);
		rateButton = (LinearLayout) findViewById(R.id.rate_btn);
		shareButton = (LinearLayout) findViewById(R.id.shareapp_btn);
		
		logoView.setImageResource(R.drawable.logo);

		shareButton.setOnClickListener(new RateAppHelper(AboutActvitiy.this));
		fbButton.setOnClickListener(new FacebookClickListener(AboutActvitiy.this));
		tweetButton.setOnClickListener(new TwitterClickListener(AboutActvitiy.this));
		homepageButton.setOnClickListener(new WebsiteClickListener(AboutActvitiy.this));
		googleButton.setOnClickListener(new GooglePlusClickListener(AboutActvitiy.this));
		emailButton.setOnClickListener(new EmailClickListener(AboutActvitiy.this));
		rateButton.setOnClickListener(new RateClickListener(AboutActvitiy.this));
		
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for the menu key consumes it, so no options menu opens; every other key
		// goes to the default handling.
		return keyCode == KeyEvent.KEYCODE_MENU ? true : super.onKeyDown(keyCode,
				event);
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
