package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Once the photo is laid out, fixes the sticker area to the photo's size on screen, so that a
 * sticker moved or grown past an edge is cut off there instead of widening the area, and Apply
 * saves the photo alone with its stickers. It runs once and unregisters.
 */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final StikcersActivity activity;

	PreDrawListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// Removed first, so the pre-draw that follows the resize below doesn't run this again.
		activity.finalImage.getViewTreeObserver().removeOnPreDrawListener(this);
		ViewGroup.LayoutParams params = activity.rootLayout.getLayoutParams();
		params.width = activity.finalImage.getWidth();
		params.height = activity.finalImage.getHeight();
		activity.rootLayout.setLayoutParams(params);
		// True lets this frame draw; the new size applies on the next layout pass.
		return true;
	}
}
