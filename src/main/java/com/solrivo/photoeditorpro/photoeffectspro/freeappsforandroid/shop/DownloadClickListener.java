/*
 * Toggles a previewed pack between installed and not installed when its button is tapped. The
 * preview's isDownloaded flag picks the branch. If it is true, the downloader uninstalls the pack.
 * Otherwise the shared static DownloadState is marked and a download starts with the pack's folder
 * URL, item count, group id, English name and category id, with the preview passed as the
 * activity.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.view.View;
import android.view.View.OnClickListener;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

class DownloadClickListener implements OnClickListener {
    /**
     * The pack this button acts on, fixed when the preview builds the listener.
     */
    private final SubCategory category;
    final PreviewSubCatgeory preview;

    DownloadClickListener(PreviewSubCatgeory previewSubCatgeory, SubCategory item) {
        this.preview = previewSubCatgeory;
        this.category = item;
    }

    @Override
    public void onClick(View v) {

        // The uninstall path logs its own event and returns before touching DownloadState or the
        // download bar.
        if (preview.isDownloaded) {

            preview.downloader.uninstall(category, preview);
            preview.trackEvent("Preview Sub Category", "Screen Opened", "preview subcategory" + category.getEnglishName() + " Uninstalled");
            return;
        }

        preview.trackEvent("Preview Sub Category", "Screen Opened", "preview subcategory" + category.getEnglishName() + " Downloaded");
        // The static DownloadState fields are set before download starts: busy, type 1 and this
        // pack's group id.
        DownloadState.isDownloading = true;
        // The bar is shown here and hidden again by PreviewSubCatgeory.onDownloadFinished on
        // success or failure.
        preview.downloadBar.setVisibility(View.VISIBLE);
        DownloadState.downloadType = 1;
        DownloadState.downloadGroupId = category
                .getGroupId();
        preview.downloader.download(category
                .getFolderUrl(), category
                .getItemsCount(), category
                .getGroupId(), category
                .getEnglishName(), category
                .getCategoryId(), preview.activity);

    }
}
