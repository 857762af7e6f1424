package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Records the work area size once it has been laid out and pins the text area to the photo's size,
 * so that text past an edge is cut there, then unregisters so later layouts do not overwrite it.
 */
class LayoutSizeListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
	final TextActivity activity;

	LayoutSizeListener(TextActivity textActivity) {
		activity = textActivity;
	}

	@Override
	public void onGlobalLayout() {
		activity.workAreaHeight = TextActivity.workArea.getHeight(); //height is ready
		activity.workAreaWidth = TextActivity.workArea.getWidth();
		// The metrics it fills are thrown away.
		activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
		activity.mainLayout.setLayoutParams(new FrameLayout.LayoutParams(activity.imageHolder.getWidth(),
				activity.imageHolder.getHeight(), Gravity.CENTER));

		TextActivity.workArea.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
