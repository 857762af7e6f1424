/*
 * On click, logs a "facebook" event and opens the activity's facebookUrl with a view intent,
 * handled by whichever app claims that link.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookClickListener implements View.OnClickListener {

	final AboutActvitiy activity;

	FacebookClickListener(AboutActvitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("About Screen", "button_pressed", "facebook");
		Intent myIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(activity.facebookUrl));
		activity.startActivity(myIntent);
	}

}
