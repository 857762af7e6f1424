/*
 * Handles the cancel button by logging the press and returning to the main editor, passing along
 * whether any sticker edit was made.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

class CancelListener implements View.OnClickListener {

	final StikcersActivity activity;

	CancelListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.trackEvent("Stickers Screen", "button_pressed",
				"cancel btn clicked");
		// The changed flag is set by the edit listeners.
		MainEditor.backToEditor(activity, activity.changed);

	}

}
