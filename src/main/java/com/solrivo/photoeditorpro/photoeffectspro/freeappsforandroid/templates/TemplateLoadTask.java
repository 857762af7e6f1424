/*
 * Loads a template category off the UI thread and then fills the screen. onPreExecute shows the
 * progress view, doInBackground fetches the subcategories for categoryId and loads the first one's
 * files, and onPostExecute shows its thumbnails, the shop entry and the first template. It then
 * hides the progress view, enables the submit and more buttons, and builds the more menu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.os.AsyncTask;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class TemplateLoadTask extends AsyncTask<String, Void, Void> {
    final TemplatesActivity activity;

    public TemplateLoadTask(TemplatesActivity activity) {
        this.activity = activity;
    }

    protected Void loadTemplates(String... args) {

        // categories must hold at least one entry, because both this method and
        // showLoadedTemplates read get(0).
        activity.categories = activity.settingsStore.getSubCategories(activity.categoryId, -1);

        activity.loadCategoryFiles(activity.defaultCategory, activity.categories.get(0));
        return null;
    }

    protected void showLoadedTemplates(Void result) {
        activity.showThumbnails(activity.categories.get(0).getEnglishName());
        activity.addShopCategory();
        // originals[0] comes from loadCategoryFiles; if it is null the preview is simply left
        // blank.
        activity.previewImage.setImageBitmap(activity.originals[0]);
        activity.loadProgress.setVisibility(View.GONE);
        // The buttons are enabled only here, once the templates and preview exist.
        activity.submitButton.setEnabled(true);
        activity.moreButton.setEnabled(true);
        // Built last so that MoreMenuListener finds a non-null moreMenu from this point on.
        activity.createMoreMenu();
    }


    @Override
    protected Void doInBackground(String... args) {
        return loadTemplates(args);
    }

    @Override
    protected void onPreExecute() {
        activity.loadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Void result) {
        showLoadedTemplates(result);
    }
}
