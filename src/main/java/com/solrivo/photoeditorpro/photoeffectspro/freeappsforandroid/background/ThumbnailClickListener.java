package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.view.View;

/**
 * Shows the full bitmap at this index; id is the position in the arrays when the thumbnail was
 * created.
 */
class ThumbnailClickListener implements  View.OnClickListener{
	
	final BackgroundActivity activity;
	ThumbnailClickListener(BackgroundActivity activity,
			int id) {
		super();
		this.activity = activity;
		this.id = id;
	}
	private final int id;
	@Override
	public void onClick(View v) {
		// Reads the arrays as they are now, so a later category load changes what this index
		// points to.
		if (activity.fullBitmaps[this.id] != null)
			activity.previewImage.setImageBitmap(activity.fullBitmaps[this.id]);
	}

}
