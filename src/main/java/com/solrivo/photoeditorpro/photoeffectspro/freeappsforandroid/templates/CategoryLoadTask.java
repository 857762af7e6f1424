/*
 * Loads one subcategory's templates off the UI thread and then shows them. onPreExecute shows the
 * activity's progress bar, doInBackground fills the activity's image arrays through
 * loadCategoryFiles, and onPostExecute builds the thumbnail strip and hides the bar.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class CategoryLoadTask extends AsyncTask<SubCategory, Void, String> {
	final TemplatesActivity activity;

	public CategoryLoadTask(final TemplatesActivity activity) {
		this.activity=activity;
	}
	
	@Override
	protected String doInBackground(SubCategory... params) {
		
		// now load the final images
		activity.loadCategoryFiles(activity.defaultCategory, params[0]);
		// Only the first argument is used; its English name is the result passed to onPostExecute.
		return params[0].getEnglishName();
	}

	@Override
	protected void onPostExecute(String result) {
		activity.showThumbnails(result);
		
		activity.loadProgress.setVisibility(View.GONE);
	}
	
	@Override
	protected void onPreExecute() {
		activity.loadProgress.setVisibility(View.VISIBLE);
	}
}
