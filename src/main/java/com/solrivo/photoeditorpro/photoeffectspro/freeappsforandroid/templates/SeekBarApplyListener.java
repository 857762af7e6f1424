package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class SeekBarApplyListener implements View.OnClickListener{
	final TemplatesActivity activity;

	SeekBarApplyListener(final TemplatesActivity acob) {
		activity=acob;
	}

	@Override
	public void onClick(View vob) {
		// Closes the adjustment panel and the hue picker and brings back the thumbnail strip.
		activity.seekBarLayout.setVisibility(View.GONE);
		activity.huePicker.setVisibility(View.GONE);
		activity.categoryTypes.setVisibility(View.VISIBLE);

	}

}
