/*
 * Handles the install or uninstall button on one row of the shop sub-category list. It records in
 * DownloadState which adapter and row are busy, so that the adapter can later draw progress for
 * that row and remove it when the download ends.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model;

import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.SubCategoryDownloader;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

class DownloadClickListener implements View.OnClickListener {
	final ShopSubCategoryAdapter adapter;
	private final SubCategory category;
	private final int position;

	DownloadClickListener(ShopSubCategoryAdapter adapter, SubCategory category,
			int position) {
		this.adapter = adapter;
		this.category = category;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Status 1 takes the uninstall path; every other status starts a download.
		if (category.getDownloadStatus() == 1) {
			DownloadState.activeAdapter = adapter;
			DownloadState.downloadingPosition = position;
			new SubCategoryDownloader(adapter.context).uninstall(category);
		} else {
			DownloadState.isDownloading = true;
			DownloadState.downloadingPosition = position;
			DownloadState.activeAdapter = adapter;
			DownloadState.downloadType = 1;
			DownloadState.downloadGroupId = category.getGroupId();
			new SubCategoryDownloader(adapter.context).download(
					category.getFolderUrl(), category.getItemsCount(),
					category.getGroupId(), category.getEnglishName(),
                    category.getCategoryId());
			// Redraws the list so that the row at downloadingPosition swaps its button for the
			// progress bar.
			adapter.notifyDataSetChanged();
		}
	}
}
