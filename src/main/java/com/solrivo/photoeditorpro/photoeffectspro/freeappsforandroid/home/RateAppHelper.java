/*
 * Click listener that logs a share event on the about screen's tracker, then sends the activity's
 * appUrl as plain text through a chooser.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.view.View;

/**
 * Shares appUrl, the app's store page, through whatever app the user picks.
 */
class RateAppHelper implements View.OnClickListener {

	final AboutActvitiy activity;

	RateAppHelper(AboutActvitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("About Screen", "button_pressed", "share");
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, activity.appUrl);
		// With a null title the chooser shows its default heading.
		activity.startActivity(Intent.createChooser(shareIntent, null));
	}

}
