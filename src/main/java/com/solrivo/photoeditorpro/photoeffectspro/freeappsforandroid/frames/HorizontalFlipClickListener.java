/*
 * Flips the frame overlay when the horizontal flip button is pressed. The current bitmap is read
 * from frameImage's drawable and passed to EffectActivity.flip with mode 1, and the result
 * replaces the shown image.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects.EffectActivity;

class HorizontalFlipClickListener implements View.OnClickListener {
	final FrameActivity activity;

	HorizontalFlipClickListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.trackEvent("Frames Screen", "button_pressed", "horizontal flip btn clicked");
		if (activity.frameImage != null) {
			// Unlike the vertical flip, changed is set only when a frame view exists.
			activity.changed = true;
			try {
				Bitmap flipped = EffectActivity.flip(((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap(), 1);
				activity.frameImage.setImageBitmap(flipped);
				return;
			} catch (NullPointerException e) {
				// A null drawable or bitmap ends up here. The stack trace is printed and the image
				// stays as it was, but changed has already been set.
				e.printStackTrace();
			}
		}
	}
}
