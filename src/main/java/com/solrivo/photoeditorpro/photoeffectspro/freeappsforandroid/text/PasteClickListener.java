package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.view.View;

/**
 * Click handler for the paste button; its click does nothing.
 */
class PasteClickListener implements android.view.View.OnClickListener {
	final MovableTextView activity;

	PasteClickListener(MovableTextView motionEventInformation) {
		activity = motionEventInformation;
	}

	@Override
	public void onClick(View view) {
	}
}
