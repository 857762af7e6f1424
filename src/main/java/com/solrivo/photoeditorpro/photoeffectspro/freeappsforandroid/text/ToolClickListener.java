/*
 * Dispatches the text tool buttons by view id. Id 0 shows fonts; ids 1, 2 and 4 open the shared
 * slider for size, rotation or opacity, with seekBarMode telling SeekBarProgressListener what to
 * change. Ids 3 and 5 open the color picker for the text or its shadow through colorTarget. Id 6
 * flips horizontally, and any other id flips vertically.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class ToolClickListener implements android.view.View.OnClickListener {
	final TextActivity activity;

	ToolClickListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onClick(View v) {
		// Set on every tool press, even when the color picker is later cancelled, so closing
		// reports a change.
		activity.changed = true;
		final int id = v.getId();
		if (id == 0) {
			activity.seekBarLayout.setVisibility(View.GONE);
			activity.showFonts(true);
		} else if (id == 1) {
			// Mode 0 makes SeekBarProgressListener apply the progress as a pixel text size.
			activity.seekBarMode = 0;
			activity.seekBarLayout.setVisibility(View.VISIBLE);
			activity.categoryTypesLayout.setVisibility(View.GONE);
			activity.seekBarTitle.setText(activity.getString(R.string.resize));
			// The size is read before setMax(360), whose callback applies the old progress; the
			// progress is set after it, so a size above the old maximum is not clipped.
			int size = (int) activity.selectedText.getTextSize();
			activity.seekBar.setMax(360);
			activity.seekBar.setProgress(size);
			activity.trackEvent("Text Screen", "button_pressed", "Font Size btn clicked");
		} else if (id == 2) {
			activity.seekBarMode = 2;
			activity.seekBarLayout.setVisibility(View.VISIBLE);
			activity.categoryTypesLayout.setVisibility(View.GONE);
			activity.seekBarTitle.setText(activity.getString(R.string.rotate));
			// Rotation is in degrees from 0 to 360 and is read from the layout, so the slider
			// starts at the current angle.
			int rotation = activity.selectedText.getTextRotation();
			activity.seekBar.setMax(360);
			activity.seekBar.setProgress(rotation);
			activity.trackEvent("Text Screen", "button_pressed", "Rotate Text btn clicked");
		} else if (id == 3) {
			activity.seekBarLayout.setVisibility(View.GONE);
			// colorTarget 0 tells ColorDialogOkListener to color the text itself.
			activity.colorTarget = 0;
			activity.showColorPicker();
			activity.trackEvent("Text Screen", "button_pressed", "Font Color btn clicked");
		} else if (id == 4) {
			activity.seekBarMode = 1;
			// Opacity starts at 255, fully opaque, rather than at the text's current alpha.
			// Because the mode is already 1, setMax and setProgress can make
			// SeekBarProgressListener apply alpha 255 at once.
			activity.seekBar.setMax(255);
			activity.seekBar.setProgress(255);
			activity.seekBarTitle.setText(activity.getString(R.string.opcity));
			activity.seekBarLayout.setVisibility(View.VISIBLE);
			activity.categoryTypesLayout.setVisibility(View.GONE);
			activity.trackEvent("Text Screen", "button_pressed", "Text Transparancy btn clicked");
		} else if (id==5) {
			activity.seekBarLayout.setVisibility(View.GONE);
			// colorTarget 1 makes the dialog's OK button set the shadow color instead.
			activity.colorTarget = 1;
			activity.showColorPicker();
			activity.trackEvent("Text Screen", "button_pressed", "Text Shadow btn clicked");
		} else if (id == 6) {
			activity.seekBarLayout.setVisibility(View.GONE);
			// Toggles rotation about the Y axis between 180 and 360 degrees, which mirrors the
			// text left to right. From 0 the sequence is 180, then 360, which looks like 0, then
			// 180 again.
			if(activity.selectedText.getFlipY()==180)
				activity.selectedText.setFlipY(360);
			else
				activity.selectedText.setFlipY(180);
			activity.trackEvent("Text Screen", "button_pressed", "Text Horizontal Flip btn clicked");
		} else {
			activity.seekBarLayout.setVisibility(View.GONE);
			// The same toggle about the X axis mirrors the text top to bottom; this branch runs
			// for every id other than 0 to 6.
			if(activity.selectedText.getFlipX()==180)
				activity.selectedText.setFlipX(360);
			else
				activity.selectedText.setFlipX(180);
			activity.trackEvent("Text Screen", "button_pressed", "Text Vertical flip btn clicked");
		}
	}
}
