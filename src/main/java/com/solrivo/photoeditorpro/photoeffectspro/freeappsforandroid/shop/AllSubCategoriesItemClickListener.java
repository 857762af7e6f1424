/*
 * Opens the preview screen for a tapped row of the all-packs list. The row's SubCategory goes in
 * the "subCategory" extra, and an analytics event is logged with its English name before the
 * launch.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

class AllSubCategoriesItemClickListener implements OnItemClickListener {
    /**
     * Owning screen; its adapter supplies the tapped item and its trackEvent logs the selection.
     */
    final ShopAllSubCategories activity;

    AllSubCategoriesItemClickListener(ShopAllSubCategories shopAllSubCategories) {
        activity = shopAllSubCategories;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // The row position is used directly as the adapter index, so positions and adapter order
        // must match.
        SubCategory item = activity.adapter.getSubCategory(position);

        Intent intent = new Intent(activity, PreviewSubCatgeory.class);
        intent.putExtra("subCategory", item);

        activity.trackEvent("Shop Main Screen", "listview_item_selected", item.getEnglishName());

        // 10001 must equal the code ShopAllSubCategories.onActivityResult checks, or the refresh
        // flag sent back by the preview on back press is ignored.
        activity.startActivityForResult(intent, 10001);


    }
}
