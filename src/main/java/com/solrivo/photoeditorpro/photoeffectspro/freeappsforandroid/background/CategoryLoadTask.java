/*
 * Loads one chosen category off the UI thread. onPreExecute shows the spinner, doInBackground
 * fills the activity's shared image arrays through loadCategoryImages, and onPostExecute rebuilds
 * the thumbnail strip on the UI thread and hides the spinner.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class CategoryLoadTask extends AsyncTask<SubCategory, Void, String> {
	
	final BackgroundActivity activity;
	
	

	public CategoryLoadTask(BackgroundActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
				}
	@Override
	protected String doInBackground(SubCategory... params) {
		// Only the first category passed to execute is loaded.
		SubCategory category = params[0];
		activity.loadCategoryImages(activity.folderName, category);
		return category.getEnglishName();
	
	}

	@Override
	protected void onPostExecute(String categoryName) {
		activity.showThumbnails(categoryName);
		
		activity.loadingBar.setVisibility(View.GONE);
	}

}
