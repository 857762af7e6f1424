/*
 * MoPub banner listener for FrameActivity. It logs successful loads under the "timeline" tag and
 * asks the activity to retry whenever a banner fails to load; click, expand and collapse events
 * are ignored.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class FrameBannerRetryListener implements MoPubView.BannerAdListener {

    final FrameActivity activity;

    FrameBannerRetryListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        Log.i("timeline", "banner Loaded");
    }

    /**
     * The error code is not inspected, so every kind of failure leads to retryBannerAd.
     */
    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        activity.retryBannerAd();
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
    }
}
