/*
 * Banner ad listener that only logs successful and failed loads under the "timeline" tag and
 * ignores clicks, expands and collapses; unlike BannerFallbackListener, a failure starts no new
 * request.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class StickerBannerListener implements MoPubView.BannerAdListener {

	final StikcersActivity activity;

	StickerBannerListener(StikcersActivity activity) {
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
		Log.i("timeline", "banner failed");
	}

	@Override
	public void onBannerLoaded(MoPubView view) {
		Log.i("timeline", "banner Loaded");

	}

}
