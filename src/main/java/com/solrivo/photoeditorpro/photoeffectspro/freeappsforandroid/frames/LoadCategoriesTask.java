package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.os.AsyncTask;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class LoadCategoriesTask extends AsyncTask<String, Void, Void> {
	final FrameActivity activity;

	public LoadCategoriesTask(FrameActivity paramActivity) {
		this.activity = paramActivity;
	}

	protected Void loadSubCategories(String... paramArrayOfString) {
		// Runs off the UI thread. The list must be non-empty, because get(0) throws on an empty
		// category and finishLoading is never reached.
		activity.subCategories = activity.frameStore.getSubCategories(activity.categoryId, -1);
		FrameActivity.loadFrameSet(activity, activity.frameSet,
				(SubCategory) activity.subCategories.get(0));
		return null;
	}

	/**
	 * UI-thread step; the category and apply buttons stay disabled until the first subcategory's
	 * frames are loaded.
	 */
	protected void finishLoading(Void paramVoid) {
		FrameActivity.setFrameTitle(activity,
				((SubCategory) activity.subCategories.get(0))
						.getEnglishName());
		activity.setupFrames();
		activity.progressBar.setVisibility(8);
		activity.categoryButton.setEnabled(true);
		activity.applyButton.setEnabled(true);
		activity.showFrames();
	}

	@Override
	protected Void doInBackground(String... paramArrayOfString) {
		return loadSubCategories(paramArrayOfString);
	}

	@Override
	protected void onPostExecute(Void paramVoid) {
		finishLoading(paramVoid);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(0);
	}
}
