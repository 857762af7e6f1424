/*
 * Handles a tap on one sticker thumbnail: marks the edit as changed, hides the overlay controls,
 * and places a new SingleFingerView holding the chosen bitmap on top of the activity's root
 * layout.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.view.View;

class AddStickerListener implements View.OnClickListener {

	final StikcersActivity activity;
	private final int index;

	AddStickerListener(StikcersActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.changed = true;
		activity.changed = true;
		activity.hideOverlayControls();
		// The chosen bitmap reaches the new view through a static field on SingleFingerView,
		// assigned before the view is created.
		SingleFingerView.stickerBitmap = activity.originalBitmaps[index];
		activity.stickerView = new SingleFingerView(activity);
		activity.stickerView.setId(200);
		activity.stickerView.bringToFront();
		activity.rootLayout.addView(activity.stickerView);
		activity.rootLayout.bringToFront();

	}
}
