/*
 * Home screen click handler that logs the press, may show an interstitial ad, then always opens
 * BackgroundActivity from Home.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background.BackgroundActivity;

class BackgroundButtonListener implements View.OnClickListener {
	final Home home;
	
	BackgroundButtonListener(Home home) {
		super();
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		home.trackEvent("Home Screen", "button_pressed", "Background Opened");
		long currentTime = System.currentTimeMillis();
		// Milliseconds since the shared static Home.lastInterstitialTime; an ad is requested only
		// once this reaches Home.interstitialInterval, otherwise the activity opens without one.
		long diff = currentTime - Home.lastInterstitialTime;
		if(diff >= Home.interstitialInterval){
			// Show Interstitial
			AdsManager.instance.showInterstitial();
		}
		// Logged on every click, whether or not an ad was requested.
		Log.i("Ads Nasr", "Interstisal Loaded");
		home.startActivity(new Intent(home, BackgroundActivity.class));
				
	}

}
