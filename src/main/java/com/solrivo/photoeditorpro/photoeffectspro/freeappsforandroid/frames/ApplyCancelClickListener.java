package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

class ApplyCancelClickListener implements View.OnClickListener {
	final FrameActivity activity;

	ApplyCancelClickListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.trackEvent("cancel Screen", "button_pressed", "apply btn clicked");
		// The changed flag decides how the cancel confirmation behaves; the event label says
		// apply, though this is the cancel button.
		MainEditor.backToEditor(activity, activity.changed);
	}
}
