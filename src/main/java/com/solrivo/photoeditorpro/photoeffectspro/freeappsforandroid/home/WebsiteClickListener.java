/*
 * On click, logs a "website" event and opens the activity's pagesUrl with a view intent, handled
 * by whichever app claims that link.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {

	final AboutActvitiy activity;

	WebsiteClickListener(AboutActvitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("About Screen", "button_pressed", "website");
		Intent myIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(activity.pagesUrl));
		activity.startActivity(myIntent);
	}

}
