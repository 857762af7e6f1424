/*
 * Loads the frames of one chosen subcategory off the UI thread. doInBackground fills
 * activity.frameSet and returns the subcategory's English name. onPostExecute shows the items
 * under that name and hides the progress bar that onPreExecute showed.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class LoadFrameTask extends AsyncTask<SubCategory, Void, String> {
	final FrameActivity activity;

	public LoadFrameTask(FrameActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the first argument is used, so execute must be given at least one subcategory.
	 */
	protected String loadFrame(SubCategory... subCategories) {
		FrameActivity.loadFrameSet(activity, activity.frameSet,
				subCategories[0]);
		return subCategories[0].getEnglishName();
	}

	protected void showFrame(String categoryName) {
		FrameActivity.showCategoryItems(activity, categoryName);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected String doInBackground(SubCategory... subCategories) {
		return loadFrame(subCategories);
	}

	@Override
	protected void onPostExecute(String categoryName) {
		showFrame(categoryName);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
