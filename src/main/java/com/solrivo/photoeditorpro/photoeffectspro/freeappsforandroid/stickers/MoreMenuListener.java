/*
 * Toggles the more menu popup: shows it when it exists and is hidden, otherwise collapses it, and
 * logs which way the toggle went.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.view.View;

class MoreMenuListener implements View.OnClickListener {

	final StikcersActivity activity;

	MoreMenuListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("Stickers Screen", "button_pressed",
				"more menu btn clicked");
		// A null popup also falls into the else branch, so the button then collapses rather than
		// shows.
		if (activity.moreMenuPopup != null&&!activity.moreMenuPopup.isShowing()) {
			activity.showMoreMenu();
			activity.trackEvent("Stickers Screen", "button_pressed",
					"more menu btn to show list clicked");
		} else {
			activity.collapseMoreMenu();
			activity.trackEvent("Stickers Screen", "button_pressed",
					"more menu btn to hide list clicked");
		}

	}
}
