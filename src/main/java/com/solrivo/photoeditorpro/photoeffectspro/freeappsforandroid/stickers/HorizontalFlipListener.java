/*
 * Mirrors the currently selected sticker image by passing its bitmap to EffectActivity.flip with
 * mode 1 and showing the returned bitmap in the same ImageView.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects.EffectActivity;

class HorizontalFlipListener implements View.OnClickListener {

	final StikcersActivity activity;

	HorizontalFlipListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("Stickers Screen", "button_pressed",
				"horizontal flip btn clicked");
		activity.changed = true;
		// previewImage is the sticker last touched, set by StickerDragListener; with none
		// selected, the click only marks the edit as changed.
		if (activity.previewImage != null)
			try {
				// A NullPointerException here, for example from an ImageView with no drawable, is
				// swallowed and the image stays as it was.
				Bitmap rotatedBitmap = EffectActivity
						.flip(((BitmapDrawable) activity.previewImage
								.getDrawable()).getBitmap(),
								1);
				activity.previewImage.setImageBitmap(rotatedBitmap);
			} catch (NullPointerException e) {
			}
	}
}
