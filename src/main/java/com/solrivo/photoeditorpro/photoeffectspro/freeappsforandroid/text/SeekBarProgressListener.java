/*
 * Applies slider progress to the selected text according to seekBarMode.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.util.TypedValue;
import android.widget.SeekBar;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
	final TextActivity activity;

	SeekBarProgressListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so progress set in code, as in ToolClickListener, also marks a
		// change and is applied.
		activity.changed = true;
		// Mode 2 sets rotation in degrees, mode 0 sets the size in pixels with recentering, and
		// mode 1 sets alpha; any other mode only marks the change.
		if (activity.seekBarMode == 2) {
			activity.selectedText.setTextRotation(progress);
		} else if (activity.seekBarMode == 0) {
			activity.selectedText.setTextSizeAndCenter(TypedValue.COMPLEX_UNIT_PX, progress);
		} else if (activity.seekBarMode == 1) {
			activity.selectedText.setTextAlpha(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
