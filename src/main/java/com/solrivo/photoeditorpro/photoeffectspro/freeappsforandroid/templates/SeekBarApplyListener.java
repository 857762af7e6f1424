/*
 * Ends hue editing by hiding the seek bar and hue picker and showing the thumbnail strip again;
 * the preview keeps the colour filter and alpha it has.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class SeekBarApplyListener implements View.OnClickListener{
	final TemplatesActivity activity;

	SeekBarApplyListener(final TemplatesActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		activity.seekBarLayout.setVisibility(View.GONE);
		activity.huePicker.setVisibility(View.GONE);
		activity.categoryTypes.setVisibility(View.VISIBLE);

	}

}
