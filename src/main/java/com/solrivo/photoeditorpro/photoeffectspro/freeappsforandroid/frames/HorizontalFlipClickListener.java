package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class HorizontalFlipClickListener implements View.OnClickListener {
	final FrameActivity activity;

	HorizontalFlipClickListener(FrameActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.trackEvent("Frames Screen", "button_pressed", "horizontal flip btn clicked");
		if (activity.imageView != null) {
			// Unlike the vertical flip, edited is set only when an image view exists.
			activity.edited = true;
			try {
				// Direction 1 selects the horizontal flip; a missing drawable throws
				// NullPointerException, which is caught below and leaves the image unchanged.
				Bitmap localBitmap = FrameActivity.flipBitmap(((BitmapDrawable) activity.imageView.getDrawable()).getBitmap(), 1);
				activity.imageView.setImageBitmap(localBitmap);
				return;
			} catch (NullPointerException localNullPointerException) {
				localNullPointerException.printStackTrace();
			}
		}
	}
}
