/*
 * Walks every sub category in the adapter on a background thread and attaches a thumbnail bitmap
 * to each. It prefers the file at the item's thumbnail path; otherwise it downloads from the
 * thumbnail URL and saves the download under the saving path. Every 20 attached thumbnails it
 * publishes progress, so the UI thread refreshes the adapter. At the end it writes the adapter's
 * sub categories, with any new thumbnail paths, back to CategoryStore. The adapter's items are
 * changed from the worker thread while the UI thread may redraw from them.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.ShopSubCategoryAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {

    private Context context;
    ShopSubCategoryAdapter adapter;
    /**
     * Counts the sub categories that got a bitmap from a file or the network; it drives the
     * progress cadence and the failure toast.
     */
    int downloadedCount = 0;
    private CategoryStore store;

    public ThumbnailLoadTask(Context context, ShopSubCategoryAdapter adapter,
            ArrayList<SubCategory> subCategories) {
        this.context = context;
        this.adapter = adapter;
        store = new CategoryStore(context);
    }

    /**
     * Saves to <saving_path>/shopimg/<groupId><englishName>thump.png, or prev.png, and sets the
     * matching path on the adapter's item at that position. Returns false without writing when the
     * English name would place the file outside the shopimg directory, for example a name
     * containing "../". Stream or file errors post a toast to the main looper and also return
     * false.
     */
    private boolean saveThumbnail(Context context, Bitmap bitmap, boolean isSmall, int position) {
        boolean result = false;
        String savingPath = store.getValue("saving_path");
        int groupId = adapter.getSubCategory(position).getGroupId();

        try {
            String fileName = isSmall ? new StringBuilder().append("thump").append(".png")
                    .toString() : new StringBuilder().append("prev").append(".png").toString();
            File baseDir = new File(savingPath + "/" + "shopimg");
            File file = new File(savingPath + "/" + "shopimg" + "/" + groupId
                    + adapter.getSubCategory(position).getEnglishName() + fileName);
            // The trailing separator keeps a sibling directory such as shopimg2 from passing the
            // prefix test.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath))
                return result;

            FileOutputStream outstr;
            outstr = new FileOutputStream(file.getAbsolutePath());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
            outstr.close();
            if (isSmall)
                adapter.getSubCategory(position).setThumbnailPath(file.getAbsolutePath());
            else
                adapter.getSubCategory(position).setPreviewPath(file.getAbsolutePath());
            result = true;
        } catch (FileNotFoundException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(context, context.getString(R.string.not_saved),
                            Toast.LENGTH_LONG).show();
                }
            });
            e.printStackTrace();
        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(context, context.getString(R.string.not_saved),
                            Toast.LENGTH_LONG).show();
                }
            });
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null on any exception; HttpURLConnection.getInputStream throws for error statuses,
     * so a failed response also yields null.
     */
    private Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection con = null;
        try {
            url = url.replaceAll(" ", "%20");
            con = (HttpURLConnection) new URL(url).openConnection();

            InputStream is = con.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
        } finally {
            if (con != null)
                con.disconnect();
        }
        return bitmap;
    }

    /**
     * decodeFile returns null for a missing or undecodable file, so a stale path falls through to
     * the download step.
     */
    public Bitmap loadBitmapFromFile(String path) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bmp = null;

        for (int i = 0; i < adapter.getCount(); i++) {
            SubCategory subCategory = adapter.getSubCategory(i);
            // bmp is reset on every pass, so a previous item's bitmap is never carried over to
            // this one.
            if (subCategory.getThumbnailPath() != null && subCategory.getThumbnailPath() != "")
                bmp = loadBitmapFromFile(subCategory.getThumbnailPath());
            else
                bmp = null;

            // A download happens only when no file bitmap was found and a URL is present, and only
            // a successful download is saved.
            if (bmp == null && subCategory.getThumbnailUrl() != null && subCategory.getThumbnailUrl() != "") {
                bmp = downloadBitmap(subCategory.getThumbnailUrl());
                if (bmp != null)
                    saveThumbnail(context, bmp, true, i);
            }

            if (bmp != null) {
                downloadedCount++;
                subCategory.setThumbnail(bmp);
                // With 45 successes, progress fires after the 20th and the 40th; the last 5 appear
                // when onPostExecute refreshes the adapter.
                if (downloadedCount % 20 == 0) {
                    publishProgress();
                }
            }
        }
        // the bitmap of the last sub category
        return bmp;
    }

    @Override
    protected void onPostExecute(Bitmap bitMap) {
        // a failure only when no sub category got its thumbnail
        if (downloadedCount == 0)
            Toast.makeText(context, context.getString(R.string.downloadFail), Toast.LENGTH_LONG)
                    .show();
        // Persisting after the loop keeps the thumbnail paths set by saveThumbnail in the stored
        // entries.
        store.saveSubCategories(adapter.getSubCategories());

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetInvalidated();
        }
        super.onPostExecute(bitMap);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetInvalidated();
        }
    }
}
