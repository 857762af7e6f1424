/*
 * Receives banner ad lifecycle callbacks for the editor screen. It only writes a log line tagged
 * "timeline" when a banner loads or fails, and ignores clicks, expansion and collapse.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class BannerLogListener implements MoPubView.BannerAdListener{

	final ToolsEdit editor;

	BannerLogListener(ToolsEdit editor){
		this.editor = editor;
	}
	public void onBannerClicked(MoPubView view) {
		
	}

	public void onBannerCollapsed(MoPubView view) {
		
	}

	public void onBannerExpanded(MoPubView view) {
		
	}

	public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
		Log.i("timeline", "banner failed");
	}

	public void onBannerLoaded(MoPubView view) {
		Log.i("timeline", "banner Loaded");
	}

}
