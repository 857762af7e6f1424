/*
 * Banner ad listener that asks the activity to load a banner again whenever a load fails and logs
 * successful loads under the "timeline" tag; clicks, expands and collapses are ignored.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class BannerFallbackListener implements MoPubView.BannerAdListener {

	final StikcersActivity activity;

	BannerFallbackListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBannerClicked(MoPubView view) {

	}

	@Override
	public void onBannerCollapsed(MoPubView view) {

	}

	@Override
	public void onBannerExpanded(MoPubView view) {

	}

	@Override
	public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
		// The new request is left to the activity's own banner loading method.
		activity.loadBannerAd();

	}

	@Override
	public void onBannerLoaded(MoPubView view) {
		Log.i("timeline", "banner Loaded");

	}

}
