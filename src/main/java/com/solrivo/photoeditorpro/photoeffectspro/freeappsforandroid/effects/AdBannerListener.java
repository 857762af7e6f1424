package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * Listener for the top banner. When it fails, it switches to loading the secondary banner ad unit;
 * the other events are ignored.
 */
class AdBannerListener implements com.mopub.mobileads.MoPubView.BannerAdListener {
    final EffectActivity activity;

    AdBannerListener(EffectActivity activity) {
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
        activity.loadBannerAd();
    }

    @Override
    public void onBannerLoaded(MoPubView arg0) {
        Log.i("timeline", "banner Loaded");
    }
}
