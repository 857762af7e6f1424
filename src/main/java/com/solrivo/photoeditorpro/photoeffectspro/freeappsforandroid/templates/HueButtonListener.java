/*
 * Switches the template screen into hue editing when the hue button is pressed. It logs the press,
 * resets the seek bar, reapplies the current colour filter, swaps the thumbnail strip for the seek
 * bar and hue picker, and sets hue mode.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class HueButtonListener implements View.OnClickListener{
	final TemplatesActivity activity;

	HueButtonListener(final TemplatesActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		activity.trackEvent("Templates Screen", "button_pressed", "hue btn clicked");

		activity.seekBarLayout.setVisibility(View.GONE);
		// The activity is the seek bar's listener and sets image alpha to progress / 2, so a
		// progress of 511 gives 255, fully opaque.
		activity.seekBar.setMax(511);
		activity.seekBar.setProgress(511);
		activity.previewImage
				.setColorFilter(activity.currentColor);

		// Toggle between seekbar display and thumbnail display
		activity.seekBarLayout.setVisibility(View.VISIBLE);
		activity.categoryTypes.setVisibility(View.GONE);

		TextView seekBarTitle = (TextView)activity.seekBarLayout.findViewById(R.id.seekbartitle);
		seekBarTitle.setText(activity.getString(R.string.hua));
		// Show the hue picker
		activity.huePicker.setVisibility(View.VISIBLE);
		// Change mode to hue mode
		activity.mode = 0;
		// Seeds the picker's old-colour centre with the tint now on the preview.
		activity.huePicker
				.setOldCenterColor(activity.currentColor);
	}

}
