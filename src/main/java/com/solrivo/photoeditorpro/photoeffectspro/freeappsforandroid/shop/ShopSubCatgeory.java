/*
 * Lists the packs of one category given by the "id", "name" and "icon" extras. The adapter starts
 * empty and is handed to UpdateCheckTask with the parsed id and the last sync time stored for it.
 * The header shows the id, the icon and the name; the name comes from CategoryStore for the device
 * language when the extra is absent. A tapped row opens the preview with code 10002, and a
 * returned refresh flag rebuilds the list. On back, needRefreshAdapter is true if a preview asked
 * for a refresh or the adapter's downloaded flag is set.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.Locale;

public class ShopSubCatgeory extends Activity {

    /**
     * Kept as a string and parsed to int for UpdateCheckTask and the reload, so it must hold a
     * numeric id.
     */
    String categoryId;

    String categoryName;

    /**
     * Drawable id from the "icon" extra; 0 when it is absent.
     */
    int categoryIcon;

    /**
     * Read by SubCategoryItemClickListener to get the tapped SubCategory.
     */
    ShopSubCategoryAdapter adapter;

    List subCategoryList = new ArrayList();
    private EasyTracker tracker = null;

    void trackEvent(String category, String action, String label) {
        tracker.send(MapBuilder.createEvent(category, action, label, null).build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is stored before the request code check, so onBackPressed reports it even when
        // the reload branch is skipped.
        refreshNeeded = data.getBooleanExtra("needRefreshAdapter", false);

        // 10002 is the request code SubCategoryItemClickListener uses when opening the preview.
        if (requestCode == 10002) {
            if (refreshNeeded) {
                CategoryStore catStore = new CategoryStore(this);
                // Reloads the sub categories of this category still in the shop.
                ArrayList arr = catStore.getSubCategories(Integer.parseInt(categoryId), 0);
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

    /**
     * Holds only the latest preview result; a later preview that returns false clears an earlier
     * true.
     */
    private boolean refreshNeeded = false;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Either source sets the flag; for example, refreshNeeded false with adapter.downloaded
        // true still returns true.
        intent.putExtra("needRefreshAdapter", refreshNeeded || adapter.downloaded);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_subcategories);
        tracker = EasyTracker.getInstance(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras the three fields keep their defaults: null, null and 0.
        if (bundle != null) {
            categoryId = bundle.getString("id");
            categoryName = bundle.getString("name");
            categoryIcon = bundle.getInt("icon");
        }

        ListView listView = (ListView) findViewById(R.id.listView1);
        adapter = new ShopSubCategoryAdapter(this, subCategoryList,
                false, listView);

        listView.setAdapter(adapter);

        CategoryStore catStore = new CategoryStore(
                getApplicationContext());
        // The sync time is looked up under the string id while the task gets the parsed int, for
        // example "4" and 4.
        new UpdateCheckTask(this, catStore.getLastSyncTime(categoryId),
                Integer.parseInt(categoryId), adapter).execute();

        TextView titleView = (TextView) findViewById(R.id.title);
        TextView idsView = (TextView) findViewById(R.id.ids);
        ImageView imageView = (ImageView) findViewById(R.id.icon);
        // The ids view shows the raw category id string.
        idsView.setText(categoryId);
        imageView.setImageResource(categoryIcon);

        String lang = Locale.getDefault().getLanguage();
        // Only a null or empty name extra falls back to the store, keyed by id and the default
        // locale's language code.
        if (categoryName == null || categoryName.equals(""))
            categoryName = catStore
                    .getCategoryName(categoryId, lang);
        titleView.setText(categoryName);

        listView.setOnItemClickListener(new SubCategoryItemClickListener(this));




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
