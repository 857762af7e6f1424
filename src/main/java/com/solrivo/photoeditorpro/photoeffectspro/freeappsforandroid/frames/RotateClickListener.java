/*
 * Handles the rotate button. It logs the press, marks the activity as changed, and toggles the
 * shared seek-bar panel. When the panel opens, it is titled with the rotate string.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.view.View;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class RotateClickListener implements View.OnClickListener {
	final FrameActivity activity;

	RotateClickListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.trackEvent("Frames Screen", "button_pressed", "rotate btn clicked");
		// changed is set on every press, even one that only closes the panel.
		activity.changed = true;
		// A click opens the rotate bar and hides the frame
		// strip, and a second click closes it.
		if (activity.seekBarLayout.getVisibility() == View.GONE) {
			activity.seekBarLayout.setVisibility(View.VISIBLE);
			activity.frameOptionsLayout.setVisibility(View.GONE);
			((TextView) activity.seekBarLayout.findViewById(R.id.seekbartitle)).setText(activity.getString(R.string.rotate));
		}else{
			// Only the seek bar is hidden here; frameOptionsLayout keeps whatever visibility it
			// already has.
			activity.seekBarLayout.setVisibility(View.GONE);
		}
	}
}
