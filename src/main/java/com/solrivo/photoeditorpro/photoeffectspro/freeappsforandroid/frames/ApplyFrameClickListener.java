/*
 * Handles the apply button on the frames screen. It snapshots the frame view as a bitmap, sets
 * result code 1 on the activity and hands the bitmap to a SaveBitmapTask with the activity's
 * preferences.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.graphics.Bitmap;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.SaveBitmapTask;

class ApplyFrameClickListener implements View.OnClickListener {
	final FrameActivity activity;

	ApplyFrameClickListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.trackEvent("Frames Screen", "button_pressed", "apply btn clicked");
		// Enabling the cache lets getDrawingCache build a bitmap of what the frame view currently
		// shows.
		activity.frameView.setDrawingCacheEnabled(true);
		Bitmap drawingCache = activity.frameView.getDrawingCache();
		activity.setResult(1);
		new SaveBitmapTask(activity, activity.prefs).execute(new Bitmap[] { drawingCache });
	}
}
