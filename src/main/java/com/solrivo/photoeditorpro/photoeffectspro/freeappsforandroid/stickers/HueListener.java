package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.view.View;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

/**
 * Opens the seekbar for hue with a range of 0 to 255.
 */
class HueListener implements View.OnClickListener {

	final StikcersActivity activity;

	HueListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.trackEvent("Stickers Screen", "button_pressed",
				"hue btn clicked");
		activity.changed = true;
		activity.seekBarLayout.setVisibility(View.GONE);
		// Mode 0 tells the activity that seekbar changes set hue. It is set first, since setMax
		// and setProgress already report to the activity.
		activity.effectMode = 0;
		activity.progressSeekBar.setMax(255);
		// The start value is always 100, whatever hue the sticker has now.
		activity.progressSeekBar.setProgress(100);
		((TextView) activity.seekBarLayout.findViewById(R.id.seekbartitle))
				.setText(activity.getString(R.string.hua));
		activity.seekBarLayout.setVisibility(View.VISIBLE);
		activity.categoryTypesLayout.setVisibility(View.GONE);
	}
}
