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
		activity.edited = true;
		// 8 and 0 are View.GONE and View.VISIBLE; a click opens the rotate bar and hides otherBar,
		// and a second click closes it.
		if (activity.rotateBar.getVisibility() == 8) {
			activity.rotateBar.setVisibility(0);
			activity.otherBar.setVisibility(8);
			((TextView) activity.rotateBar.findViewById(R.id.seekbartitle)).setText(activity.getString(R.string.rotate));
		}else{
			activity.rotateBar.setVisibility(8);
		}
	}
}
