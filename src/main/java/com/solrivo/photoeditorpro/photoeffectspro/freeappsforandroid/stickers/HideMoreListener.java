/*
 * Handles the hide-more button by clearing the overlay controls, swapping the seekbar panel back
 * for the category row and collapsing the more menu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.view.View;

class HideMoreListener implements View.OnClickListener {

	final StikcersActivity activity;

	HideMoreListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("Stickers Screen", "button_pressed",
				"hide more btn clicked");
		activity.hideOverlayControls();
		// Each layout is changed only when present, so a layout that is null is skipped instead of
		// failing.
		if (activity.seekBarLayout != null)
			activity.seekBarLayout.setVisibility(View.GONE);
		if (activity.categoryTypesLayout != null)
			activity.categoryTypesLayout.setVisibility(View.VISIBLE);
		activity.collapseMoreMenu();
	}
}
