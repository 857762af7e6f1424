package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.a.a.a.au;
import com.google.a.a.a.p;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download.UpdateCheckTask;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.ShopSubCategoryAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sub categories of the one category whose id, name and icon come in as extras.
 */
public class ShopSubCatgeory extends Activity {

    String categoryId;

    String categoryName;

    int categoryIcon;

    ShopSubCategoryAdapter adapter;

    List subCategoryList = new ArrayList();
    private p tracker = null;

    void trackEvent(String category, String action, String label) {
        tracker.a(au.a(category, action, label, null).a());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before the request-code check and dereferences data, which is null if the
        // child ended without setting a result.
        refreshNeeded = data.getBooleanExtra("needRefreshAdapter", false);

        if (requestCode == 10001) {
            if (refreshNeeded) {
                CategoryStore catStore = new CategoryStore(this);
                // Reloads with -1, that is, the sub categories of every category, not only this
                // one.
                ArrayList arr = catStore.getSubCategories(-1, 0);
                adapter.clear();
                for (int i = 0; i < arr.size(); i++) {
                    adapter.add((SubCategory) arr.get(i));
                }
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetInvalidated();

            }
        }
    }

    /**
     * Kept together with adapter.refreshNeeded and reported back on back press.
     */
    private boolean refreshNeeded = false;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The parent is told to refresh if either this screen or its adapter saw a change.
        intent.putExtra("needRefreshAdapter", refreshNeeded || adapter.refreshNeeded);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_subcategories);
        tracker = p.a((Context) this);
        Bundle bundle = getIntent().getExtras();
        // Without extras categoryId stays null, and Integer.parseInt below would then throw.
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
        String url = catStore.getCategoryUrl(categoryId);
        new UpdateCheckTask(this, url,
                Integer.parseInt(categoryId), adapter).execute();

        TextView textView1 = (TextView) findViewById(R.id.title);
        TextView textView2 = (TextView) findViewById(R.id.ids);
        ImageView imageView = (ImageView) findViewById(R.id.icon);
        textView2.setText(categoryId);
        imageView.setImageResource(categoryIcon);

        String lang = Locale.getDefault().getLanguage();
        // When no name arrives in the extras, it is looked up in the store in the device language.
        if (categoryName == null || categoryName.equals(""))
            categoryName = catStore
                    .getCategoryName(categoryId, lang);
        textView1.setText(categoryName);

        listView.setOnItemClickListener(new SubCategoryItemClickListener(this));




    }
    @Override
    protected void onStart() {
        super.onStart();
        p.a((Context) this).a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        p.a((Context) this).b(this);
    }
}
