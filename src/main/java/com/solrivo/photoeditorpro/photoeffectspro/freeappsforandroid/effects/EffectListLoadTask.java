/*
 * Fetches the subcategory list for EffectActivity in the background, loads the first entry's
 * images, then unlocks the screen. The progress view is shown in onPreExecute and hidden in
 * applyLoadedEffects, which also enables the submit and more buttons and builds the more menu once
 * the list is ready.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class EffectListLoadTask extends AsyncTask<String, Void, Void> {

    final EffectActivity activity;

    public EffectListLoadTask(EffectActivity activity) {
        this.activity = activity;
    }

    /**
     * The string arguments are not read; the list comes from settingsStore using categoryLimit and
     * -1, and the list must hold at least one entry for the image load at index 0.
     */
    protected Void loadEffectList(String... strings) {
        activity.subCategories = activity.settingsStore.getSubCategories(activity.categoryLimit, -1);
        activity.loadCategoryImages(activity.categoryName, (SubCategory) activity.subCategories.get(0));
        return null;
    }

    /**
     * Runs on the UI thread after loading and reads the subCategories list that loadEffectList
     * stored.
     */
    protected void applyLoadedEffects(Void aVoid) {
        activity.showCategoryItems(((SubCategory) activity.subCategories.get(0)).getEnglishName());
        activity.addShopCategory();
        activity.loadProgress.setVisibility(View.GONE);
        activity.submitButton.setEnabled(true);
        activity.moreButton.setEnabled(true);
        activity.setupMoreMenu();
    }


    @Override
    protected void onPreExecute() {
        activity.loadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(String... strings) {
        return loadEffectList(strings);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        applyLoadedEffects(aVoid);
    }
}
