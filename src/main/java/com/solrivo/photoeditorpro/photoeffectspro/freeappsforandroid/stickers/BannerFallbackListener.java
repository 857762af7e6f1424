package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * On banner failure this listener asks the activity to load a banner again.
 */
class BannerFallbackListener implements MoPubView.BannerAdListener {

	final StikcersActivity activity;

	BannerFallbackListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBannerClicked(MoPubView arg0) {

	}

	@Override
	public void onBannerCollapsed(MoPubView arg0) {

	}

	@Override
	public void onBannerExpanded(MoPubView arg0) {

	}

	@Override
	public void onBannerFailed(MoPubView arg0, MoPubErrorCode arg1) {
		// Each failure starts another request, with nothing here to limit retries.
		activity.loadBannerAd();

	}

	@Override
	public void onBannerLoaded(MoPubView arg0) {
		Log.i("timeline", "banner Loaded");

	}

}
