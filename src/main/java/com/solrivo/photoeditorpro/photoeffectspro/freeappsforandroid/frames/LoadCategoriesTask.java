/*
 * Loads the frame subcategories for the activity's categoryId off the UI thread, then shows the
 * first one. The background step stores the list in activity.subCategories and loads the first
 * subcategory's frames into frameSet. The UI step shows that subcategory's items, hides the
 * progress bar, enables the category and apply buttons, and builds the more menu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class LoadCategoriesTask extends AsyncTask<String, Void, Void> {
	final FrameActivity activity;

	public LoadCategoriesTask(FrameActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the background thread. The store must return at least one subcategory, because
	 * element 0 is read without a check.
	 */
	protected Void loadSubCategories(String... params) {
		activity.subCategories = activity.frameStore.getSubCategories(activity.categoryId, -1);
		FrameActivity.loadFrameSet(activity, activity.frameSet,
				(SubCategory) activity.subCategories.get(0));
		return null;
	}

	/**
	 * Runs on the UI thread, so it may touch views. It relies on the subCategories list set by the
	 * background step.
	 */
	protected void finishLoading(Void result) {
		FrameActivity.showCategoryItems(activity,
				((SubCategory) activity.subCategories.get(0))
						.getEnglishName());
		activity.addShopCategory();
		activity.progressBar.setVisibility(View.GONE);
		activity.categoryButton.setEnabled(true);
		activity.applyButton.setEnabled(true);
		activity.createMoreMenu();
	}

	@Override
	protected Void doInBackground(String... params) {
		return loadSubCategories(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLoading(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
