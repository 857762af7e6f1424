package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.graphics.Color;

/**
 * Stores the RGB parts of each color the picker reports; alpha is dropped.
 */
class ColorChangeListener implements com.larswerkman.holocolorpicker.a_2 {
	final TextActivity activity;

	ColorChangeListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void a(int c) {
		activity.colorRed = Color.red(c);
		activity.colorGreen = Color.green(c);
		activity.colorBlue = Color.blue(c);
	}
}
