/*
 * Handles the small button on a More list row. Status 0 opens the preview screen and status -1
 * opens the shop screen, each logged as an analytics event; other statuses do nothing.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model;

import android.view.View;

class MoreListButtonListener implements View.OnClickListener {
	final MoreListAdapter adapter;
	private final int position;

	MoreListButtonListener(MoreListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		SubCategory subcategory = (SubCategory) adapter.subCategories
				.get(position);
		if (subcategory.getDownloadStatus() == 0) {
			adapter.openPreview(subcategory);
			// The label ends in downloaded = 0 on the preview path and downloaded = 1 on the shop
			// path.
			adapter.trackEvent("More List", "button_pressed",
					"preview subcategory" + subcategory.getEnglishName() + " , downloaded = "
							+ 0);
		} else if (subcategory.getDownloadStatus() == -1) {
			adapter.openShop(subcategory);
			adapter.trackEvent("More List", "button_pressed",
					"preview subcategory" + subcategory.getEnglishName() + " , downloaded = "
							+ 1);
		}
	}
}
