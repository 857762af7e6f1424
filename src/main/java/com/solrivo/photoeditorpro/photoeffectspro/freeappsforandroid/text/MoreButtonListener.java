/*
 * Toggles the more menu, logging which way it went.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.view.View;

class MoreButtonListener implements android.view.View.OnClickListener {
	final TextActivity activity;

	MoreButtonListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onClick(View v) {
		// When moreMenuPopup is null, the else branch runs, so hideMoreMenu is called rather than
		// showMoreMenu.
		if (activity.moreMenuPopup != null && activity.moreMenuPopup.isShowing() == false) {
			activity.showMoreMenu();
			activity.trackEvent("Text Screen", "button_pressed", "more btn clicked (show more list)");
		} else {
			activity.hideMoreMenu();
			activity.trackEvent("Text Screen", "button_pressed", "more btn clicked (hide more list)");
		}
	}
}
