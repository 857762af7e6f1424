package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final HelpActivity activity;

	CloseClickListener(HelpActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.trackEvent("Help Screen", "button_pressed", "close btn clicked");
		activity.finish();
	}
}
