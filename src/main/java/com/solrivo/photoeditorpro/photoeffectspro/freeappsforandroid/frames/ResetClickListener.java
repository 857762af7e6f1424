package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.graphics.BitmapFactory;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

import java.io.File;

class ResetClickListener implements View.OnClickListener {

	final FrameActivity activity;

	ResetClickListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.trackEvent("Frames Screen", "button_pressed", "reset btn clicked");
		if (activity.frameImage != null) {
			// Rebuilds the temp image path from the saving_path preference, falling back to
			// /sdcard/designdroid/, then temp_folder/<imageIndex>.png; the extra slash is
			// harmless when the preference already ends in one.
			File tempFile = new File(activity.prefs.getString("saving_path", "/sdcard/designdroid/") + "/" + "temp_folder" + "/" + DownloadState.imageIndex + ".png");
			activity.originalImageView.setImageBitmap(null);
			activity.frameImage.setImageBitmap(null);
			// Both views are cleared first so the old bitmaps are released before the temp file is
			// decoded; decodeFile returns null if the file is missing, leaving the view empty.
			activity.originalImageView.setImageBitmap(BitmapFactory.decodeFile(tempFile.getAbsolutePath()));
			activity.refreshImage();
		}
	}
}
