/*
 * Lists every pack across all categories. The adapter starts with an empty list and is handed to
 * UpdateCheckTask together with category id -1 and the last sync time stored under "-1". Tapping a
 * row opens the preview through AllSubCategoriesItemClickListener with request code 10001. When
 * the preview comes back with needRefreshAdapter true, the rows are rebuilt from CategoryStore and
 * their thumbnails reloaded. trackEvent relies on tracker, which onCreate sets.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download.ThumbnailLoadTask;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download.UpdateCheckTask;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.ShopSubCategoryAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class ShopAllSubCategories extends Activity {

    /**
     * Read by AllSubCategoriesItemClickListener to look up the tapped SubCategory by position.
     */
    ShopSubCategoryAdapter adapter;
    /**
     * Backing list given to the adapter in onCreate; it is empty at that point.
     */
    List subCategoryList = new ArrayList();
    List savedSubCategoryList = new ArrayList();
    private EasyTracker tracker = null;
    /**
     * String form of -1: it is the key for the last sync time and, once parsed, the category id
     * given to UpdateCheckTask.
     */
    final String allCategoriesId = "-1";

    void trackEvent(String category, String action, String label) {
        tracker.send(MapBuilder.createEvent(category, action, label, null).build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the preview opened with 10001 are handled.
        if (requestCode == 10001) {
            if (data.getBooleanExtra("needRefreshAdapter", false)) {
                CategoryStore catStore = new CategoryStore(this);
                // -1 matches allCategoriesId, so the reload spans all categories, as in onCreate;
                // 0 is the same second argument ShopSubCatgeory uses.
                ArrayList arr = catStore.getSubCategories(-1, 0);
                // Clearing first keeps reloaded packs from being added twice.
                adapter.clear();
                for (int i = 0; i < arr.size(); i++) {
                    adapter.addCategory((SubCategory) arr.get(i));
                }
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetInvalidated();
                // The reloaded rows get their thumbnails back.
                new ThumbnailLoadTask(this, adapter, arr).execute();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.shop_all_subcategories);
        tracker = EasyTracker.getInstance(this);

        ListView listView = (ListView) findViewById(R.id.listView1);
        adapter = new ShopSubCategoryAdapter(this,
                subCategoryList, true, listView);

        listView.setAdapter(adapter);



        CategoryStore catStore = new CategoryStore(
                getApplicationContext());
        new UpdateCheckTask(this, catStore.getLastSyncTime(allCategoriesId),
                Integer.parseInt(allCategoriesId), adapter).execute();


        listView.setOnItemClickListener(new AllSubCategoriesItemClickListener(this));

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
