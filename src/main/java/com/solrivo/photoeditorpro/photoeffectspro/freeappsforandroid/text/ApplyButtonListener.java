/*
 * Finishes text editing. It clears the selection, hint and placeholder, hides boxes that were
 * never touched, and captures mainLayout's drawing cache as one bitmap. It then sets result code 1
 * and passes the bitmap to SaveBitmapTask with the activity's prefs.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.graphics.Bitmap;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.SaveBitmapTask;

class ApplyButtonListener implements android.view.View.OnClickListener {
	final TextActivity activity;

	ApplyButtonListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onClick(View v) {
		activity.trackEvent("text Screen", "button_pressed", "apply btn clicked");
		activity.deselectText();
		activity.clearSelectedHint();
		activity.selectedText.clearPlaceholder();
		// Every box never touched still shows its placeholder, so it is hidden.
		for (int i = 0; i < activity.textViews.size(); i++) {
			MovableTextView textView = (MovableTextView) activity.textViews.get(i);
			// textVisibility is keyed by each box's index, and MovableTextView.onTouch sets a
			// box's entry to true on its first touch.
			if (!(Boolean) TextActivity.textVisibility.get(textView.index)) {
				textView.setVisibility(View.INVISIBLE);
			}
		}
		// Boxes must be hidden before buildDrawingCache, or placeholder text would be drawn into
		// the saved image.
		activity.mainLayout.setDrawingCacheEnabled(true);
		activity.mainLayout.buildDrawingCache();
		Bitmap b = activity.mainLayout.getDrawingCache();

		activity.setResult(1);
		new SaveBitmapTask(activity, activity.prefs).execute(new Bitmap[]{b});
	}
}
