/*
 * Listens to the top banner on the effects screen. A failed load makes the activity try a second
 * banner through loadBannerAd. A successful load is only logged.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class AdBannerListener implements com.mopub.mobileads.MoPubView.BannerAdListener {
    final EffectActivity activity;

    AdBannerListener(EffectActivity activity) {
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
        // The retry uses the secondary ad unit with a listener that only logs, so a second failure
        // does not start yet another load.
        activity.loadBannerAd();
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        Log.i("timeline", "banner Loaded");
    }
}
