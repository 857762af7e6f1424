/*
 * MoPub banner listener for FrameActivity that only writes load and failure events to the log
 * under the "timeline" tag. It starts no retry, and its click, expand and collapse callbacks do
 * nothing.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class LoggingBannerAdListener implements MoPubView.BannerAdListener {

    final FrameActivity activity;

    LoggingBannerAdListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        Log.i("timeline", "banner Loaded");
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // Failures are logged without their error code, and no new load is requested.
        Log.i("timeline", "banner failed");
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
