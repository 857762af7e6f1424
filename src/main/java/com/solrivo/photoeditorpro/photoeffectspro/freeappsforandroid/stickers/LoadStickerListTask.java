/*
 * Loads the stickers for the activity's current category. The background step fetches the
 * subcategories from the repository and loads images for the first one; the UI step then fills the
 * thumbnail strip, adds the shop entry, hides the progress bar, enables the submit and more
 * controls and builds the more menu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class LoadStickerListTask extends
		AsyncTask<String, String, Void> {
	final StikcersActivity activity;

	public LoadStickerListTask(StikcersActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		activity.subCategories = activity.stickerRepository
				.getSubCategories(activity.categoryType, -1);
		// get(0) needs at least one subcategory; an empty list throws IndexOutOfBoundsException on
		// the background thread.
		SubCategory subCategory = activity.subCategories.get(0);

		activity.loadCategoryImages(activity.categoryName, subCategory);
		return null;

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Void result) {
		// subCategories was filled in doInBackground, which finishes before onPostExecute runs on
		// the UI thread.
		SubCategory subCategory = activity.subCategories.get(0);
		activity.populateThumbnails(subCategory.getEnglishName());
		activity.addShopCategory();
		activity.loadingBar.setVisibility(View.GONE);
		activity.submitLayout.setEnabled(true);
		activity.moreButton.setEnabled(true);
		activity.createMoreMenu();
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before the background step starts.
		activity.loadingBar.setVisibility(View.VISIBLE);

	}

}
