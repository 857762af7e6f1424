/*
 * Lists the packs CategoryStore reports as downloaded, reusing the all-packs layout. The list is
 * read once in onCreate, so it shows the store as it was when the screen was created. When the
 * list is empty, the list view is hidden and the nodownloads text shown instead. Analytics
 * activity start and stop are reported in onStart and onStop.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.ShopSubCategoryAdapter;

import java.util.ArrayList;

public class ShopDowloadedSubCategories extends Activity {
    private EasyTracker tracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_all_subcategories);
        tracker = EasyTracker.getInstance(this);
        CategoryStore catStore = new CategoryStore(
                getApplicationContext());

        // The returned list is given straight to the adapter, so its size decides the empty view
        // below.
        ArrayList subCategories = catStore
                .getDownloadedSubCategories();

        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(new ShopSubCategoryAdapter(this,
                subCategories, true, listView));
        TextView textView = (TextView) findViewById(R.id.nodownloads);
        // Visibility changes only for zero rows; with any rows both views keep their layout
        // visibility.
        if (subCategories.size() == 0) {
            textView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
