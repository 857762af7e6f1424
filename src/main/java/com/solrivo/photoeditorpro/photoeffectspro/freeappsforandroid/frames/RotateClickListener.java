package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.view.View;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class RotateClickListener implements View.OnClickListener {
	final FrameActivity activity;

	RotateClickListener(FrameActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.trackEvent("Frames Screen", "button_pressed", "rotate btn clicked");
		activity.changed = true;
		// 8 and 0 are View.GONE and View.VISIBLE; a click opens the rotate bar and hides the frame
		// strip, and a second click closes it.
		if (activity.seekBarLayout.getVisibility() == 8) {
			activity.seekBarLayout.setVisibility(0);
			activity.frameOptionsLayout.setVisibility(8);
			((TextView) activity.seekBarLayout.findViewById(R.id.seekbartitle)).setText(activity.getString(R.string.rotate));
		}else{
			activity.seekBarLayout.setVisibility(8);
		}
	}
}
