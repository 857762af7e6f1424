/*
 * Banner listener for the retry attempt. It only logs loads and failures under the timeline tag,
 * so a second failure ends the retrying that RetryBannerListener started. Its other callbacks do
 * nothing.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class LoggingBannerListener implements MoPubView.BannerAdListener {
	
	final BackgroundActivity activity;
	

	LoggingBannerListener(BackgroundActivity activity) {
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
		Log.i("timeline", "banner failed");
	}

	@Override
	public void onBannerClicked(MoPubView banner) {

	}

}
