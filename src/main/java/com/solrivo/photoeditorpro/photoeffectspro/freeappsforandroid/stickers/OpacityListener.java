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
		activity.changed = true;
		activity.seekBarLayout.setVisibility(View.GONE);
		// Mode 1 tells the activity that seekbar changes set opacity. It is set first, since
		// setMax and setProgress already report to the activity.
		activity.effectMode = 1;
		// The range runs up to 511 and the activity halves it, so the current alpha (0 to 255) is
		// read before setMax can change it and doubled.
		int progress = 511;
		if (activity.previewImage != null) {
			progress = activity.previewImage
					.getImageAlpha() * 2;
		}
		activity.progressSeekBar.setMax(511);
		activity.progressSeekBar.setProgress(progress);

		activity.seekBarLayout.setVisibility(View.VISIBLE);
		activity.categoryTypesLayout.setVisibility(View.GONE);
		((TextView) activity.seekBarLayout.findViewById(R.id.seekbartitle))
				.setText(activity.getString(R.string.opcity));
	}
}
