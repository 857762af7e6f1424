/*
 * Listens to the fallback banner that loadBannerAd starts. It only logs loads and failures, so
 * unlike AdBannerListener a failure here does not start another load.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class LogAdBannerListener implements com.mopub.mobileads.MoPubView.BannerAdListener {
    final EffectActivity activity;

    LogAdBannerListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // Only logged, which ends the retry chain after one fallback attempt.
        Log.i("timeline", "banner failed");
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        Log.i("timeline", "banner Loaded");

    }
}
