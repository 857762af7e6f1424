package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.google.a.a.a.p;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.ShopSubCategoryAdapter;

import java.util.ArrayList;

/**
 * Third tab listing only installed sub categories; it reuses the shop_all_subcategories layout,
 * which holds the nodownloads text.
 */
public class ShopDowloadedSubCategories extends Activity {
    private p tracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_all_subcategories);
        tracker = p.a((Context) this);
        CategoryStore catStore = new CategoryStore(
                getApplicationContext());

        ArrayList subCategories = catStore
                .getDownloadedSubCategories();

        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(new ShopSubCategoryAdapter(this,
                subCategories, true, listView));
        TextView textView = (TextView) findViewById(R.id.nodownloads);
        // With nothing installed, the list is hidden and the empty message is shown instead.
        if (subCategories.size() == 0) {
            textView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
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
