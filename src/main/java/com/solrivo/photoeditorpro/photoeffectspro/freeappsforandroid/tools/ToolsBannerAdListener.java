/*
 * Receives MoPub banner callbacks for ToolsEdit. Only two callbacks act: a loaded banner is
 * logged, and a failed one is passed on to toolsEdit.onAdLoadFailed.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

class ToolsBannerAdListener implements BannerAdListener {
    final ToolsEdit toolsEdit;

    ToolsBannerAdListener(ToolsEdit toolsEdit) {
        this.toolsEdit = toolsEdit;
    }

    public void onBannerLoaded(MoPubView banner) {
        Log.i("timeline", "banner Loaded");
    }

    /**
     * Expand, click and collapse events are ignored.
     */
    public void onBannerExpanded(MoPubView banner) {
    }

    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        this.toolsEdit.onAdLoadFailed();
    }

    public void onBannerClicked(MoPubView banner) {
    }

    public void onBannerCollapsed(MoPubView banner) {
    }
}
