/*
 * Dismisses the color dialog by cancelling it, without reading the picker, so this listener
 * changes no text color.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.content.DialogInterface;

class ColorDialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final TextActivity activity;

	ColorDialogCancelListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
