/*
 * Loads one subcategory's images for EffectActivity off the UI thread, then shows its items.
 * onPreExecute shows the activity's progress view, doInBackground hands the SubCategory arguments
 * to loadSubCategory, and onPostExecute passes the returned English name to applyLoadedCategory,
 * which renders the items and hides the progress view again.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class EffectCategoryLoadTask extends AsyncTask<SubCategory, String, String> {

    final EffectActivity activity;

    public EffectCategoryLoadTask(EffectActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first argument is used and any extra SubCategory values are ignored; running the
     * task with no argument fails at index 0.
     */
    protected String loadSubCategory(SubCategory... subCategories) {
        activity.loadCategoryImages(activity.categoryName, subCategories[0]);
        return subCategories[0].getEnglishName();
    }

    protected void applyLoadedCategory(String categoryName) {
        activity.showCategoryItems(categoryName);
        activity.loadProgress.setVisibility(View.GONE);
    }


    @Override
    protected void onPreExecute() {
        activity.loadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(SubCategory... subCategories) {
        return loadSubCategory(subCategories);
    }

    @Override
    protected void onPostExecute(String categoryName) {
        applyLoadedCategory(categoryName);
    }
}
