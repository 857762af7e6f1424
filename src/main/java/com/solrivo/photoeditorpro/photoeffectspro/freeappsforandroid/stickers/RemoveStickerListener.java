/*
 * Removes a sticker by taking its delete handle, resize handle and image out of the
 * SingleFingerView's container.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.view.View;

class RemoveStickerListener implements View.OnClickListener {

	/**
	 * Sticker view whose three parts are removed.
	 */
	final SingleFingerView view;

	RemoveStickerListener(SingleFingerView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.container.removeView(view.deleteHandle);
		view.container.removeView(view.resizeHandle);
		view.container.removeView(view.stickerImage);

	}

}
