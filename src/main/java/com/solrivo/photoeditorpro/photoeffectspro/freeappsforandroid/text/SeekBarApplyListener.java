/*
 * Marks the edit as changed and swaps the slider panel back for the category bar.
 * SeekBarProgressListener has already applied the slider value to the text.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.view.View;

class SeekBarApplyListener implements android.view.View.OnClickListener {
	final TextActivity activity;

	SeekBarApplyListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("text Screen", "button_pressed", "sekbar apply btn clicked");
		activity.changed = true;
		activity.seekBarLayout.setVisibility(View.GONE);
		activity.categoryTypesLayout.setVisibility(View.VISIBLE);
	}
}
