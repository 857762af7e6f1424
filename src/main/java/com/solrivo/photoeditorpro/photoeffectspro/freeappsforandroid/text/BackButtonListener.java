/*
 * Deselects the text and swaps the slider panel back for the category bar, checking each panel for
 * null first. It then closes the more menu without saving anything or setting changed.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.view.View;

class BackButtonListener implements android.view.View.OnClickListener {
	final TextActivity activity;

	BackButtonListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onClick(View v) {
		activity.deselectText();
		if (activity.seekBarLayout != null) {
			activity.seekBarLayout.setVisibility(View.GONE);
		}
		if (activity.categoryTypesLayout != null) {
			activity.categoryTypesLayout.setVisibility(View.VISIBLE);
		}
		activity.hideMoreMenu();
	}
}
