/*
 * On click, logs a "twitter" event and opens the activity's twitterUrl with a view intent, handled
 * by whichever app claims that link.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TwitterClickListener implements View.OnClickListener {

	final AboutActvitiy activity;

	TwitterClickListener(AboutActvitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("About Screen", "button_pressed", "twitter");
		Intent myIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(activity.twitterUrl));
		activity.startActivity(myIntent);
	}

}
