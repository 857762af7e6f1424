/*
 * Logs the close press, then returns to the main editor with the activity's changed flag. The
 * tool, typeface and slider listeners set that flag to true.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

/**
 * Leaves the screen; changed is passed as set by earlier edits.
 */
class CloseButtonListener implements android.view.View.OnClickListener {
	final TextActivity activity;

	CloseButtonListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("Text Screen", "button_pressed", "close btn clicked");
		MainEditor.backToEditor(activity, activity.changed);
	}
}
