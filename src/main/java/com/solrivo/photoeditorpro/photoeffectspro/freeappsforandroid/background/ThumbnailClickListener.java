package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.view.View;

/**
 * Shows the full bitmap at this index; position is the index in the arrays when the thumbnail was
 * created.
 */
class ThumbnailClickListener implements  View.OnClickListener{
	
	final BackgroundActivity activity;
	ThumbnailClickListener(BackgroundActivity activity,
			int position) {
		super();
		this.activity = activity;
		this.position = position;
	}
	private final int position;
	@Override
	public void onClick(View v) {
		// Reads the arrays as they are now, so a later category load changes what this index
		// points to.
		if (activity.fullBitmaps[this.position] != null)
			activity.previewImage.setImageBitmap(activity.fullBitmaps[this.position]);
	}

}
