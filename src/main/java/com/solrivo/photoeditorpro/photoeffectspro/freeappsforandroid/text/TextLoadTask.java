/*
 * Loads the text screen's fonts. In the background it reads the subcategories for shopCategoryId
 * from dataStore and loads the first one's font file names. Back on the UI thread it builds those
 * fonts, adds the shop category, hides the loading bar, enables the apply and more buttons and
 * sets up the more menu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class TextLoadTask extends AsyncTask<String, Void, Void> {
	final TextActivity activity;

	public TextLoadTask(TextActivity textActivity) {
		activity = textActivity;
	}

	protected Void loadTextInBackground(String... params) {
		activity.subCategories = activity.dataStore.getSubCategories(activity.shopCategoryId, -1);
		// A category with no font pack has nothing to load; the shop entry is still added.
		if (!activity.subCategories.isEmpty())
			activity.loadFontFileNames(activity.fontsCategory, (SubCategory) activity.subCategories.get(0));
		return null;
	}

	protected void onTextLoaded(Void v) {
		// The same emptiness check as in the background step, so an empty list adds only the shop
		// entry.
		if (!activity.subCategories.isEmpty())
			activity.loadFonts((SubCategory) activity.subCategories.get(0));
		activity.addShopCategory();
		activity.loadingBar.setVisibility(View.GONE);
		activity.applyButton.setEnabled(true);
		activity.moreButton.setEnabled(true);
		activity.setupMoreMenu();
	}

	@Override
	protected Void doInBackground(String... strings) {
		return loadTextInBackground(strings);
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		onTextLoaded(aVoid);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

}
