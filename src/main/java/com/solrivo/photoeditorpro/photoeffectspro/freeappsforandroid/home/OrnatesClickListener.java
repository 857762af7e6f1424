package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates.TemplatesActivity;

/**
 * Opens TemplatesActivity, first showing an interstitial if interstitialInterval has passed since
 * lastInterstitialTime.
 */
class OrnatesClickListener implements View.OnClickListener {

	final Home home;
	
	OrnatesClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {

		/** Track Event In Google Analytics Tracker **/
		home.trackEvent("Home Screen", "button_pressed", "Ornates Opened");

		//Ads Control
		if(((System.currentTimeMillis()-Home.lastInterstitialTime) >= Home.interstitialInterval)){
			AdsManager.showInterstitial();
		}
		// Logged on every click, whether or not the ad branch ran.
		Log.i("Ads Debug", "Interstisal Loaded");

		Intent intent = new Intent(home, TemplatesActivity.class);
		home.startActivity(intent);
	}

}
