/*
 * Logs a "Gallery Opened" event and asks the system for an image picker, started from the home
 * screen.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {

	final Home home;

	GalleryClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {

		
		/** Track Event In Google Analytics Tracker **/
		home.trackEvent("Home Screen", "button_pressed", "Gallery Opened");

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 1 is what Home receives in onActivityResult along with the picked image.
		home.startActivityForResult(intent, 1);
	}

}
