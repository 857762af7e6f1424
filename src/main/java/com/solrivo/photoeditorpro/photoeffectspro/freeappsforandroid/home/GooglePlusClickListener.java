/*
 * On click, logs a "google+" event and opens the activity's googlePlusUrl with a view intent,
 * handled by whichever app claims that link.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GooglePlusClickListener implements View.OnClickListener {

	final AboutActvitiy activity;

	GooglePlusClickListener(AboutActvitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("About Screen", "button_pressed", "google+");
		Intent myIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(activity.googlePlusUrl));
		activity.startActivity(myIntent);
	}

}
