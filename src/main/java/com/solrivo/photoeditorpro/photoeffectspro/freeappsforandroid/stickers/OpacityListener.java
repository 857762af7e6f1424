package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.view.View;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

/**
 * Opens the seekbar for opacity on the selected sticker.
 */
class OpacityListener implements View.OnClickListener {

	final StikcersActivity activity;

	OpacityListener(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("Stickers Screen", "button_pressed",
				"opacity btn clicked");
		activity.openedFromMain = true;
		activity.seekBarLayout.setVisibility(View.GONE);
		// The range runs up to 511 while getImageAlpha returns 0 to 255, so the current alpha
		// fills at most half the bar.
		activity.progressSeekBar.setMax(511);
		if (activity.previewImage != null) {
			activity.progressSeekBar.setProgress(activity.previewImage
					.getImageAlpha());
		} else {
			activity.progressSeekBar.setProgress(511);
		}

		activity.seekBarLayout.setVisibility(View.VISIBLE);
		activity.categoryTypesLayout.setVisibility(View.GONE);
		((TextView) activity.seekBarLayout.findViewById(R.id.seekbartitle))
				.setText(activity.getString(R.string.opcity));
		// Mode 1 tells the activity that seekbar changes set opacity.
		activity.effectMode = 1;
	}
}
