/*
 * Logs the close press on the help screen and finishes HelpActivity, removing it from the back
 * stack.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final HelpActivity activity;

	CloseClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.trackEvent("Help Screen", "button_pressed", "close btn clicked");
		activity.finish();
	}
}
