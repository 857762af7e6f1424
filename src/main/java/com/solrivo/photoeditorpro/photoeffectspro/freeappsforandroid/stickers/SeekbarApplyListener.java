/*
 * Confirms a seekbar adjustment: logs the press, marks the edit as changed and swaps the seekbar
 * panel back for the category row. The seekbar value is not read here.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.view.View;

class SeekbarApplyListener implements View.OnClickListener {

	final StikcersActivity activity;

	SeekbarApplyListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("Stickers Screen", "button_pressed",
				"seekbar apply btn clicked");

		activity.changed = true;
		activity.seekBarLayout.setVisibility(View.GONE);
		activity.categoryTypesLayout.setVisibility(View.VISIBLE);
	}

}
