/*
 * Hosts the shop in three tabs, each an activity started by intent: all packs, categories and
 * installed packs, in that order. After the tabs are added, each tab title is set from string
 * resources by index and colored white, then tab 0's title is colored blue. onTabChanged repeats
 * the whitening and highlights the current title whenever the tab changes, so one title at a time
 * is blue.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;


public class ShopTabs extends TabActivity implements OnTabChangeListener {

    /**
     * Kept as a field because onTabChanged reads its tab widget and current tab view.
     */
    TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_tabs);
        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);

        // Tab for all sub categories
        TabSpec firstTabSpec = tabHost.newTabSpec("First");
        // Empty indicators; the titles are filled in by index after all tabs are added.
        firstTabSpec.setIndicator("");
        Intent shopAllCategory = new Intent().setClass(this,
                ShopAllSubCategories.class);
        firstTabSpec.setContent(shopAllCategory);

        // Tab for categories
        TabSpec secondTabSpec = tabHost.newTabSpec("Second");
        secondTabSpec.setIndicator("");
        Intent shopCategory = new Intent().setClass(this, ShopMain.class);
        secondTabSpec.setContent(shopCategory);

        // Tab for downloaded sub categories
        TabSpec thirdTabSpec = tabHost.newTabSpec("Third");
        thirdTabSpec.setIndicator("");
        Intent shopDownloaded = new Intent().setClass(this,
                ShopDowloadedSubCategories.class);
        thirdTabSpec.setContent(shopDownloaded);

        // Adding all TabSpec to TabHost
        tabHost.addTab(firstTabSpec);
        tabHost.addTab(secondTabSpec);
        tabHost.addTab(thirdTabSpec);

        // Marks tab 0 selected in the strip to match the blue title set below.
        tabHost.getTabWidget().setCurrentTab(0);

        // Indexes follow addTab order: 0 all, 1 categories, anything else installed. Adding or
        // reordering tabs means changing this mapping too.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(android.R.id.title);
            tv.setTextColor(this.getResources().getColor(R.color.white));

            if (i == 0) {
                tv.setText(getResources().getString(R.string.shopAll));
            } else if (i == 1) {

                tv.setText(getResources().getString(R.string.shopCategories));
            } else {
                tv.setText(getResources().getString(R.string.shopInstalled));
            }
        }

        // The loop above made every title white, so tab 0's title is made blue here by hand.
        TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0)
                .findViewById(android.R.id.title);
        tv.setTextColor(Color.parseColor("#2681dc"));


    }

    @Override
    public void onTabChanged(String tabId) {
        // Every title is reset to white first, so only the new tab's title ends up blue.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(android.R.id.title);
            tv.setTextColor(this.getResources().getColor(R.color.white));
        }
        Log.i("tabs", "CurrentTab: " + tabHost.getCurrentTab());
        // By the time this listener runs, getCurrentTabView returns the newly selected tab, whose
        // title gets the highlight.
        TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(
                android.R.id.title);
        tv.setTextColor(Color.parseColor("#2681dc"));

    }
}
