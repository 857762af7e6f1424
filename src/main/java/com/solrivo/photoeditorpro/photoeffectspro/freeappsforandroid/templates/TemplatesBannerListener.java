/*
 * Banner listener that logs successful loads and asks the activity to load a banner again after
 * each failure; click, expand and collapse events are ignored.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class TemplatesBannerListener implements MoPubView.BannerAdListener {
    final TemplatesActivity activity;

    TemplatesBannerListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        Log.i("timeline", "banner Loaded");

    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        // There is no retry count here, so loadBannerAd is called again after every failed load
        // for as long as failures continue.
        activity.loadBannerAd();
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {

    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {

    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {

    }
}
