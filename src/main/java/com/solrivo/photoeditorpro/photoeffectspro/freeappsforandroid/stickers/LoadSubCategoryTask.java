/*
 * Switches the sticker strip to another subcategory. The background step loads that subcategory's
 * images into the activity and returns its English name, which the UI step uses to fill the
 * thumbnails before hiding the progress bar shown at the start.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class LoadSubCategoryTask extends AsyncTask<SubCategory, Void, String> {

	final StikcersActivity activity;

	public LoadSubCategoryTask(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(SubCategory... subCategories) {
		// Only the first argument is read, so execute must be called with at least one
		// subcategory.
		activity.loadCategoryImages(activity.categoryName, subCategories[0]);
		return subCategories[0].getEnglishName();
	}

	@Override
	protected void onPostExecute(String result) {
		activity.populateThumbnails(result);
		activity.loadingBar.setVisibility(View.GONE);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}
}
