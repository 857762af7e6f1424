/*
 * Saves the help screen's don't-show checkbox to the show_help preference, inverted: checked
 * writes false and unchecked writes true. Each change is committed at once and logged.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help;

import android.widget.CompoundButton;

class DontShowCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final HelpActivity activity;

	DontShowCheckedListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		activity.trackEvent("Help Screen", "button_pressed", "don't show btn clicked");
		if (isChecked) {
			// commit writes synchronously, so the value is stored before this handler returns.
			activity.prefs.edit().putBoolean("show_help", false).commit();
			activity.trackEvent("Help Screen", "checkbox_changed",
					"is checked");
			return;
		}
		activity.prefs.edit().putBoolean("show_help", true).commit();
		activity.trackEvent("Help Screen", "checkbox_changed",
				"is not checked");
	}
}
