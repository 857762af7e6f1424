/*
 * Saves what the background screen's canvas shows and moves on to the main editor. On a click it
 * logs an analytics event, takes a snapshot of the canvas layout from its drawing cache, and
 * passes that bitmap with the activity's shared preferences to DownloadState.saveBitmap. It then
 * shows the image progress bar, starts MainEditor and finishes the background activity.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

class ApplyClickListener implements View.OnClickListener {
	
	final BackgroundActivity activity;
	

	ApplyClickListener(BackgroundActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		activity.trackEvent("Background Screen", "button_pressed", "apply btn clicked");
		activity.canvasLayout.setDrawingCacheEnabled(true);
		Bitmap bitmap = activity.canvasLayout.getDrawingCache();

        DownloadState.saveBitmap(activity.getApplicationContext(), activity.preferences, bitmap);
		activity.imageLoadingBar.setVisibility(View.VISIBLE);
        activity.startActivity(new Intent(activity, MainEditor.class));
        if (activity.bannerAd != null)
			activity.bannerAd.destroy();
        activity.finish();		
		
	}

}
