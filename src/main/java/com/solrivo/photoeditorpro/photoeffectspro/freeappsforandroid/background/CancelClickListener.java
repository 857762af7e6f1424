/*
 * Handles the cancel button: it logs an analytics event, destroys the activity's bannerAd if one
 * is set, and finishes the screen without saving anything.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final BackgroundActivity activity;
	
	CancelClickListener(BackgroundActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		activity.trackEvent("Background Screen", "button_pressed", "cancel btn clicked");
		if (activity.bannerAd != null)
			activity.bannerAd.destroy();
		activity.finish();
	}

}
