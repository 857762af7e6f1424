/*
 * Fetches the sub categories of one category from the shop backend, parses the JSON "List" array
 * into SubCategory objects, and saves them in CategoryStore along with a timestamp keyed by the
 * category id. The list is then read back from the store and reversed. When an adapter was given,
 * that list is put into it and handed to ThumbnailLoadTask to fill in thumbnails. The adapter also
 * decides whether a progress dialog is shown in onPreExecute and dismissed in onPostExecute; with
 * a null adapter the task only refreshes the store.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.HttpUtils;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.ShopSubCategoryAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryLoadTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private int categoryId;
    private ShopSubCategoryAdapter adapter;
    private ProgressDialog progressDialog;

    public SubCategoryLoadTask(Context context, int categoryId, ShopSubCategoryAdapter adapter) {
        this.categoryId = categoryId;
        this.context = context;
        this.adapter = adapter;
        // Created for every instance but only shown when an adapter is present.
        progressDialog = new ProgressDialog(context);

    }

    @Override
    protected String doInBackground(Void... params) {
        String url = "http://shop-backend.example/Designs.svc/getsubcategories/" + categoryId + "/english";
        Log.d("url:", url);
        return HttpUtils.getResponse(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Any exception from checking or dismissing the dialog is ignored, so parsing still
            // runs.
            if (adapter != null && progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
        }
        // A null or empty response shows the connection message and leaves the stored list
        // unchanged.
        if (result == null || result.equals("")) {
            Toast.makeText(context, R.string.internetMsg, Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject jobject = new JSONObject(result);
                // A missing "List" key or any malformed item raises JSONException, which drops the
                // whole batch and shows the connection message.
                JSONArray jArray = jobject.getJSONArray("List");

                ArrayList<SubCategory> categories = new ArrayList<SubCategory>(jArray.length());
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject temp = jArray.getJSONObject(i);
                    SubCategory category = new SubCategory();
                    category.setCategoryId(temp.getInt("categoryID"));
                    category.setGroupId(temp.getInt("id"));
                    category.setArabicName(temp.getString("arabicName"));
                    category.setEnglishName(temp.getString("englishName"));
                    category.setFolderUrl(temp.getString("folderURL"));
                    category.setPreviewUrl(temp.getString("image"));
                    category.setThumbnailUrl(temp.getString("thumb"));
                    String itemsCount = temp.getString("itemsCount");

                    // An empty itemsCount string skips setItemsCount, so the SubCategory keeps the
                    // count it starts with.
                    if (!itemsCount.equals(""))
                        category.setItemsCount(Integer.parseInt(itemsCount));
                    categories.add(category);
                }

                CategoryStore store = new CategoryStore(context);
                // Records the fetch time in epoch milliseconds as a string, under the category id
                // as key; category 12 is stored under the key "12".
                store.putValue("" + categoryId, ""
                        + System.currentTimeMillis());
                store.saveSubCategories(categories);

                // The adapter is filled from what the store returns for this category, not
                // directly from the parsed list.
                ArrayList<SubCategory> list = store.getSubCategories(categoryId, 0);

                // reverse the order of the stored list
                ArrayList<SubCategory> reversedList = new ArrayList<SubCategory>();
                for (int i = list.size() - 1; i >= 0; i--) {
                    reversedList.add(list.get(i));
                }
                Log.d("list size", "" + reversedList.size());
                if (adapter != null) {
                    // Clearing first replaces the old contents instead of appending them again.
                    adapter.clear();
                    adapter.addAll(reversedList);
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetInvalidated();
                    // Thumbnails load only when an adapter exists, since ThumbnailLoadTask
                    // iterates the adapter's items.
                    new ThumbnailLoadTask(context, adapter, reversedList).execute();
                }
            } catch (JSONException e) {
                Toast.makeText(context, R.string.internetMsg, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onPreExecute() {
        // Exceptions from building or showing the dialog are swallowed, so the fetch still starts.
        if (adapter != null) {
            try {
                progressDialog.setMessage(context.getString(R.string.updatesFound));
                progressDialog.show();
            } catch (Exception e) {
            }

        }
        super.onPreExecute();
    }
}
