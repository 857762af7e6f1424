/*
 * Opens the preview for a tapped row in one category's pack list. The row's SubCategory goes in
 * the "subCategory" extra, and an analytics event is logged with its English name before the
 * launch.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

class SubCategoryItemClickListener implements OnItemClickListener {
    /**
     * Owning screen; supplies the adapter for the lookup, the tracker call and the result
     * callback.
     */
    final ShopSubCatgeory activity;

    SubCategoryItemClickListener(ShopSubCatgeory shopSubCatgeory) {
        activity = shopSubCatgeory;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity,
                PreviewSubCatgeory.class);
        // The position is used directly as the adapter index, so it must match the rows shown.
        SubCategory item = activity.adapter.getSubCategory(position);
        intent.putExtra("subCategory", item);
        // Logged under the sub category screen's label, unlike the all-packs listener's "Shop Main
        // Screen".
        activity.trackEvent("Sub Category Screen", "listview_item_selected", item.getEnglishName());

        // ShopSubCatgeory.onActivityResult reloads for 10002 and keeps the returned flag for its
        // own back press.
        activity.startActivityForResult(intent, 10002);


    }
}
