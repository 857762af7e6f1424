/*
 * Logs a "rate" event and opens the store listing for this app's own package through a market:
 * URI.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {

	final AboutActvitiy activity;

	RateClickListener(AboutActvitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("About Screen", "button_pressed", "rate");
		final Uri uri = Uri.parse("market://details?id="
				+ activity.getApplicationContext().getPackageName());
		final Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
		// The intent starts only when some installed app handles market: links; otherwise the
		// click only records the analytics event and never throws ActivityNotFoundException.
		if (activity.getPackageManager().queryIntentActivities(rateApp, 0)
				.size() > 0) {
			activity.startActivity(rateApp);
		}
	}

}
