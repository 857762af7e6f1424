/*
 * Click listener for the canvas that logs an analytics event and closes the more menu if it is
 * open; before the menu exists, hideMoreMenu ignores the click.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener{
	
	final BackgroundActivity activity;

	HideMenuClickListener(BackgroundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("Background Screen", "button_pressed", "hide more btn clicked");

		activity.hideMoreMenu();
		
	}
	
}
