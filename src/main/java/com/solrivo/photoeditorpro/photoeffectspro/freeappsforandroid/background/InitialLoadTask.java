/*
 * Performs the first load of the background screen. The background step queries the sub-categories
 * and decodes the first one's images. The UI step shows the thumbnails, appends the shop entry,
 * previews the first image, hides the spinner, enables the apply and more buttons and builds the
 * more menu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class InitialLoadTask extends AsyncTask<String, Void, Void> {
	
	final BackgroundActivity activity;
	

	public InitialLoadTask(BackgroundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}
	@Override
	protected Void doInBackground(String... params) {
		activity.categories = activity.categoryRepository.getSubCategories(activity.categoryType, -1);
		// Requires the repository to return at least one category.
		activity.loadCategoryImages(activity.folderName, (SubCategory) activity.categories.get(0));
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		
		activity.showThumbnails(((SubCategory) activity.categories.get(0)).getEnglishName());
		activity.addShopEntry();

		// The preview starts on the first image, which requires the first category to have at
		// least one file.
		activity.previewImage.setImageBitmap(activity.fullBitmaps[0]);
		activity.loadingBar.setVisibility(View.GONE);

		activity.submitButton.setEnabled(true);
		activity.moreButton.setEnabled(true);
		
		// Runs after addShopEntry, so the menu lists the shop entry too.
		activity.setUpMoreMenu();
		
		
	}

}
