package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.Activity;
import android.util.Log;

/**
 * The interstitial ads of the screens. There is no ad network behind it: showing one records when
 * and where it was shown.
 */
public class AdsManager {

	public static final AdsManager instance = new AdsManager();
	/** The screen that hosts the next interstitial. */
	public static Activity currentActivity;
	public static boolean interstitialShown;

	public static void showInterstitial() {
		// The screens compare this time against Home.interstitialInterval to space out
		// interstitials.
		Home.lastInterstitialTime = System.currentTimeMillis();
		interstitialShown = true;
		Log.i("AdsManager", "interstitial shown on " + (currentActivity == null ? "home" : currentActivity.getClass().getSimpleName()));
	}

	public static void destroyInterstitial() {
		// Clears the static reference so a finished screen is not kept.
		currentActivity = null;
		interstitialShown = false;
	}
}
