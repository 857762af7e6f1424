/*
 * Handles the apply button by capturing the activity's root layout, stickers included, into a
 * bitmap through the view drawing cache and saving it in the background with SaveBitmapTask.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.graphics.Bitmap;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.SaveBitmapTask;

class ApplyListener implements View.OnClickListener {

	final StikcersActivity activity;

	ApplyListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("Stickers Screen", "button_pressed",
				"apply btn clicked");
		// Overlay controls are hidden before the capture so they do not end up in the saved
		// bitmap.
		activity.hideOverlayControls();
		activity.rootLayout.setDrawingCacheEnabled(true);
		activity.rootLayout.buildDrawingCache();
		Bitmap bitmap = activity.rootLayout.getDrawingCache();
		// The result code is set before the save task starts.
		activity.setResult(1);
		new SaveBitmapTask(activity,
				activity.prefs).execute(bitmap);
	}

}
