/*
 * Handles a tap on a More list row. It moves the name highlight to the tapped row, then opens the
 * preview screen (status 0) or the shop screen (status -1); for any other status it asks the host
 * screen to load the sub-category.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class MoreListItemClickListener implements View.OnClickListener {
	final MoreListAdapter adapter;
	private final int position;

	MoreListItemClickListener(MoreListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		SubCategory subCategory = (SubCategory) adapter.subCategories
				.get(position);
		// Null only before any row has been highlighted; the old label goes back to white.
		if (adapter.selectedView != null) {
			adapter.selectedView.setTextColor(Color.parseColor("#ffffff"));
		}
		TextView nameView = (TextView) view.findViewById(R.id.subCatName);
		adapter.selectedView = nameView;
		nameView.setTextColor(Color.parseColor("#21ACF1"));
		if (subCategory.getDownloadStatus() == 0) {
			adapter.openPreview(subCategory);
		} else if (subCategory.getDownloadStatus() == -1) {
			adapter.openShop(subCategory);
		} else {
			adapter.dispatchCategory(subCategory);
		}
	}
}
