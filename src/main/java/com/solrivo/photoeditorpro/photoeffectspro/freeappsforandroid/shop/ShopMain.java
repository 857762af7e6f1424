/*
 * Shows the top-level shop categories as a list. onCreate reads category rows from CategoryStore
 * and copies them by index into three parallel arrays. It then builds one map per row for a
 * SimpleAdapter, adding an icon chosen by the same index. ShopMainItemClickListener reads these
 * arrays by list position, so array index, row position and icon index must stay aligned.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ShopMain extends Activity {

    /**
     * tracker must have been set by onCreate before this is called.
     */
    void trackEvent(String category, String action, String label) {
        tracker.send(MapBuilder.createEvent(category, action, label, null).build());
    }
/**
 * Parallel arrays filled in onCreate, where index i is the i-th row of getCategoryDetails and of
 * the list.
 */
String[] categoryIds;
    String[] categoryNames;
    String[] categoryDetails ;
    private EasyTracker tracker = null;
    /**
     * Icons are picked by row index, not by category id, so the store's row order decides each
     * category's icon; the array holds six entries.
     */
    int[] categoryIcons = new int[]{
            R.drawable.hm_background_btn, R.drawable.shop_sticker_btn, R.drawable.shop_text_btn,
            R.drawable.shop_frame_btn,
            R.drawable.shop_effects_btn, R.drawable.hm_pattern_btn};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shopmain);
        tracker = EasyTracker.getInstance(this);


        CategoryStore catStore = new CategoryStore(getApplicationContext());
        // Each element is a list: index 0 is the id, 1 the default name, 2 the details and 3 the
        // name used for language "ar".
        ArrayList arr = catStore.getCategoryDetails();
        categoryIds = new String[arr.size()];
        categoryNames = new String[arr.size()];
        categoryDetails = new String[arr.size()];

        for (int i = 0;i<arr.size();i++) {
            categoryIds[i] = ((ArrayList) arr.get(i)).get(0).toString();
            // Only the language code "ar" switches to the name at index 3; every other locale uses
            // index 1.
            if(Locale.getDefault().getLanguage().equals("ar") )
                categoryNames[i]=((ArrayList)arr.get(i)).get(3).toString();
            else
                 categoryNames[i] = ((ArrayList) arr.get(i)).get(1).toString();
            // A null details entry becomes an empty string, so the map never holds a null for it.
            categoryDetails[i] = ((ArrayList) arr.get(i)).get(2)==null?"":((ArrayList) arr.get(i)).get(2).toString();
        }

        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < arr.size(); i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("names", categoryNames[i]);
            hm.put("ids", categoryIds[i]);
            hm.put("details", categoryDetails[i]);
            // The drawable id is stored as a decimal string; SimpleAdapter parses it and sets it
            // as the image resource of R.id.flag.
            hm.put("icons", Integer.toString(categoryIcons[i]));
            aList.add(hm);
        }

        // from and to pair by index: icons go to flag, names to txt, details to cur and ids to
        // ids.
        String[] from = {"icons", "names", "details", "ids"};

        // Ids of views in listview_layout
        int[] to = {R.id.flag, R.id.txt, R.id.cur, R.id.ids};

        // Instantiating an adapter to store each items
        // R.layout.shopmain_listview defines the layout of each item
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.shopmain_listview, from, to);

        // Getting a reference to listview of shopmain.xml layout file
        ListView listView = (ListView)findViewById(R.id.listview);

        // Setting the adapter to the listView
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShopMainItemClickListener(this));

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
