/*
 * On the color dialog's OK button, reads the picker's color and applies it to the selected text or
 * its shadow, as chosen by colorTarget. It also stores the color in pickedColor.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.content.DialogInterface;
import android.util.Log;

class ColorDialogOkListener implements android.content.DialogInterface.OnClickListener {
	final TextActivity activity;

	ColorDialogOkListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d("", "Color :" + activity.colorPicker.getColor());
		// Making the chosen color the picker's old center color means the next opening shows it as
		// the previous choice.
		activity.colorPicker.setOldCenterColor(activity.colorPicker.getColor());
		// 0 colors the text itself, anything else colors its shadow
		if (activity.colorTarget == 0) {
			activity.selectedText.setTextColor(activity.colorPicker.getColor());
		} else {
			// The shadow has radius 2 and is offset 5 pixels right and 5 pixels down.
			activity.selectedText.setTextShadow(2, 5, 5, activity.colorPicker.getColor());
		}
		activity.pickedColor = activity.colorPicker.getColor();
		activity.colorPicker.setOldCenterColor(activity.colorPicker.getColor());
	}
}
