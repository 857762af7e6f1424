/*
 * Opens the sub category screen for a tapped category. The category's id, name, details and icon
 * are taken from ShopMain's parallel arrays and passed as extras. The click position indexes those
 * arrays directly.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ShopMainItemClickListener implements OnItemClickListener {

    final ShopMain activity;


    ShopMainItemClickListener(ShopMain shopMain) {
        activity = shopMain;

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // The position indexes the same arrays that built the rows, so position i is category i.
        activity.trackEvent("Shop Main Screen", "listview_item_selected", activity.categoryNames[position]);
        // send the user to a activity that describe
        // the subcategory of this category

        Intent intent = new Intent(activity,
                ShopSubCatgeory.class);

        intent.putExtra("id", activity.categoryIds[position]);
        intent.putExtra("name", activity.categoryNames[position]);
        intent.putExtra("detail", activity.categoryDetails[position]);
        // Sent as an int extra, matching ShopSubCatgeory's getInt("icon").
        intent.putExtra("icon", activity.categoryIcons[position]);
        // Plain startActivity, so no result comes back to ShopMain.
        activity.startActivity(intent);

    }
}
