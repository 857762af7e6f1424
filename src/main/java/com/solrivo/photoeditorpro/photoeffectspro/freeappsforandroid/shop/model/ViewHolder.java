/*
 * Caches one shop row's child views, so that ShopSubCategoryAdapter can reuse a recycled row
 * without looking them up again.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {
	TextView title;
	TextView description;
	ProgressBar thumbsProgress;
	ProgressBar downloadProgress;
	ImageView icon;
	ImageView downloadButton;
}
