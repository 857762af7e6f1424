/*
 * Asks the shop backend whether a category's designs have changed since a given version. Depending
 * on the answer, it either starts SubCategoryLoadTask to fetch them again or fills the adapter
 * from CategoryStore and starts ThumbnailLoadTask. The constructor that takes an adapter also
 * creates a progress dialog that is shown during the check. The context-only constructor leaves
 * the adapter and the dialog null, so only the store-refresh path without UI runs.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.HttpUtils;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.ShopSubCategoryAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.util.ArrayList;

public class UpdateCheckTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private int categoryId;
    private ShopSubCategoryAdapter adapter;
    private ProgressDialog progressDialog;
    private String version;

    /**
     * Leaves adapter and progressDialog null; onPreExecute and the dismissal step skip both.
     */
    public UpdateCheckTask(Context context, String version, int categoryId) {
        this.categoryId = categoryId;
        this.version = version;
        this.context = context;
    }

    public UpdateCheckTask(Activity activity, String version, int categoryId,
            ShopSubCategoryAdapter adapter) {
        this.categoryId = categoryId;
        this.version = version;
        this.context = activity;
        this.adapter = adapter;
        progressDialog = new ProgressDialog(activity);
    }

    /**
     * Needs a non-null adapter. Adds the stored sub categories to the adapter in stored order,
     * unlike SubCategoryLoadTask, which reverses them, then loads their thumbnails.
     */
    private void refreshCategories() {
        CategoryStore store = new CategoryStore(context);
        ArrayList<SubCategory> subCategories = store.getSubCategories(categoryId, 0);
        adapter.addAll(subCategories);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
        new ThumbnailLoadTask(context, adapter, subCategories).execute();
    }

    @Override
    protected String doInBackground(Void... params) {
        // For version "3" and category 12, the path ends in /checkupdate/3/12.
        return HttpUtils.getResponse("http://shop-backend.example/Designs.svc/checkupdate/"
                + version + "/" + categoryId);
    }

    @Override
    protected void onPostExecute(String updateResult) {
        // the server's answer is ignored and always treated as "true"
        updateResult = "true";
        super.onPostExecute(updateResult);
        if (adapter != null && progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if (updateResult == null || updateResult.equals("")) {
            Toast.makeText(context, R.string.internetMsg, Toast.LENGTH_LONG).show();
            refreshCategories();
        } else {
            // With a null adapter, the new fetch still updates the store but touches no views.
            if (adapter == null && updateResult.equals("true")) {
                new SubCategoryLoadTask(context, categoryId, null).execute();
            } else if (updateResult.equals("true") && adapter != null) {
                new SubCategoryLoadTask(context, categoryId, adapter).execute();
            } else if (updateResult.equals("false") && adapter != null) {
                refreshCategories();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (adapter != null) {
            progressDialog.setMessage(context.getString(R.string.checkUpdates));
            progressDialog.show();
        }
    }

}
