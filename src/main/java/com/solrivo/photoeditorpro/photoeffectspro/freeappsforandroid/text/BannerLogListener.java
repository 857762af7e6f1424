/*
 * Logs banner load success and failure under the "timeline" tag and ignores click, expand and
 * collapse events. Unlike TextBannerListener, it does not call loadBannerAd after a failure.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class BannerLogListener implements MoPubView.BannerAdListener {
	final TextActivity activity;

	BannerLogListener(TextActivity textActivity) {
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
		Log.i("timeline", "banner failed");
	}

	@Override
	public void onBannerLoaded(MoPubView view) {
		Log.i("timeline", "banner Loaded");
	}
}
