/*
 * Flips the frame overlay when the vertical flip button is pressed. It reads frameImage's bitmap,
 * passes it to EffectActivity.flip with mode 2 and shows the result. A missing drawable or bitmap
 * only prints a stack trace.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects.EffectActivity;

class VerticalFlipClickListener implements View.OnClickListener {
	final FrameActivity activity;

	VerticalFlipClickListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.trackEvent("Frames Screen", "button_pressed", "vertical flip btn clicked");
		// Set before the null check, so the activity is marked changed even when there is no frame
		// view.
		activity.changed = true;
		if (activity.frameImage != null) {
			try {
				Bitmap flipped = EffectActivity.flip(((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap(), 2);
				activity.frameImage.setImageBitmap(flipped);
				return;
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}
}
