/*
 * Copies each live color-picker change into the activity's separate red, green and blue fields,
 * dropping alpha; the selected text is not touched.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.graphics.Color;

import com.larswerkman.holocolorpicker.ColorPicker;

class ColorChangeListener implements ColorPicker.OnColorChangedListener {
	final TextActivity activity;

	ColorChangeListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onColorChanged(int c) {
		activity.colorRed = Color.red(c);
		activity.colorGreen = Color.green(c);
		activity.colorBlue = Color.blue(c);
	}
}
