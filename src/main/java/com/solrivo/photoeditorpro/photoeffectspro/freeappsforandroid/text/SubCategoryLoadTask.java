/*
 * Loads the font file names of one subcategory off the UI thread, then builds its fonts and hides
 * the loading bar on the UI thread. The loading bar is shown in onPreExecute.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class SubCategoryLoadTask extends AsyncTask<SubCategory, Void, SubCategory> {
	final TextActivity activity;

	public SubCategoryLoadTask(TextActivity textActivity) {
		activity = textActivity;
	}

	protected SubCategory loadSubCategory(SubCategory... subcategories) {
		// Only the first argument is used; running execute with no subcategory fails with an index
		// error in the background.
		activity.loadFontFileNames(activity.fontsCategory, subcategories[0]);
		return subcategories[0];
	}

	protected void showSubCategory(SubCategory category) {
		activity.loadFonts(category);
		activity.loadingBar.setVisibility(View.GONE);
	}

	@Override
	protected SubCategory doInBackground(SubCategory... subcategories) {
		return loadSubCategory(subcategories);
	}

	@Override
	protected void onPostExecute(SubCategory category) {
		showSubCategory(category);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}
}
