/*
 * Handles banner ad events. Each failure calls the activity's loadBannerAd again, a load is logged
 * under "timeline", and click, expand and collapse are ignored.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class TextBannerListener implements MoPubView.BannerAdListener {
	final TextActivity activity;

	TextBannerListener(TextActivity textActivity) {
		activity = textActivity;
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
		activity.loadBannerAd();
	}

	@Override
	public void onBannerLoaded(MoPubView view) {
		Log.i("timeline", "banner Loaded");
	}
}
