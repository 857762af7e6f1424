/*
 * Handles the vertical flip button by passing the selected sticker's bitmap to EffectActivity.flip
 * with mode 2 and putting the returned bitmap back into the same ImageView. The click marks the
 * edit as changed even when no sticker is selected.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects.EffectActivity;

class VerticalFlipListener implements View.OnClickListener {

	final StikcersActivity activity;

	VerticalFlipListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("Stickers Screen", "button_pressed",
				"vertical flip btn clicked");
		activity.changed = true;
		// A NullPointerException anywhere in this block, such as from an ImageView with no
		// drawable, is swallowed and leaves the image as it was.
		try {
			if (activity.previewImage != null) {
				Bitmap rotatedBitmap = EffectActivity
						.flip(((BitmapDrawable) activity.previewImage
								.getDrawable()).getBitmap(),
								2);
				activity.previewImage.setImageBitmap(rotatedBitmap);
			}
		} catch (NullPointerException e) {
		}
	}
}
