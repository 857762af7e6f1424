/*
 * Opens an email composer addressed to the about screen's contact address, after logging an
 * "email" event.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class EmailClickListener implements View.OnClickListener {

	final AboutActvitiy activity;

	EmailClickListener(AboutActvitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("About Screen", "button_pressed", "email");
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the choices to apps that handle email-style messages.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{activity.contactEmail});
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.subjectEmail));
		intent.putExtra(Intent.EXTRA_TEXT   , activity.getResources().getString(R.string.bodyEmail));
		// startActivity throws ActivityNotFoundException when no activity can take the intent; the
		// catch turns that into a short noEmail toast instead of a crash.
		try {
		    activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.sendEmail)));
		} catch (ActivityNotFoundException ex) {
		    Toast.makeText(activity, activity.getResources().getString(R.string.noEmail), Toast.LENGTH_SHORT).show();
		}
	}

}
