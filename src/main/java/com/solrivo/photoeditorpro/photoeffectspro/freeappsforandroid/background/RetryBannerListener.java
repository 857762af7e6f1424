/*
 * First banner listener on the screen. It logs successful loads, and on a failure it calls
 * loadBannerAd, which retries with the secondary ad unit and installs LoggingBannerListener, so
 * the banner is retried once.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class RetryBannerListener implements MoPubView.BannerAdListener {
	
	final BackgroundActivity activity;

	RetryBannerListener(BackgroundActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onBannerCollapsed(MoPubView banner) {

	}

	@Override
	public void onBannerExpanded(MoPubView banner) {

	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
		Log.i("timeline", "banner Loaded");
	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		activity.loadBannerAd();
	}

	@Override
	public void onBannerClicked(MoPubView banner) {

	}

}
