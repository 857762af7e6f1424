/*
 * Keeps the preview tinted while the hue picker moves: each change logs an event, copies the
 * picker's colour into currentColor and applies it as the preview's colour filter.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import com.larswerkman.holocolorpicker.ColorPicker;

class HuePickerListener implements ColorPicker.OnColorChangedListener{

	final TemplatesActivity activity;
	HuePickerListener(final TemplatesActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onColorChanged(int value) {
		activity.trackEvent("Templates Screen", "button_pressed", "hue picker btn clicked");

		activity.currentColor = activity.huePicker
				.getColor();
		activity.previewImage
				.setColorFilter(activity.currentColor);

	}

}
