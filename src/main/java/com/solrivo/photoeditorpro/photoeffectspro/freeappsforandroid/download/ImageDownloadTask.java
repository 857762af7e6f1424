/*
 * Downloads one image URL on a background thread, decodes it to a Bitmap, writes it as a PNG under
 * the saving path and records that file path against a group in CategoryStore, then shows the
 * result in the given ImageView on the UI thread. doInBackground passes the first parameter to
 * fetchBitmap, which calls saveImage before it returns the bitmap. onPostExecute then hides the
 * progress bar and shows the bitmap, or on failure or cancellation shows a toast and, when
 * showPlaceholder is set, a placeholder drawable. The showPlaceholder flag also chooses whether
 * the saved file is the thumbnail or the preview.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
    private ImageView imageView;
    ProgressBar progressBar;
    Context context;
    /**
     * Serves two roles: it picks the thumbnail file name and column in saveImage, and it allows
     * the placeholder drawable in onPostExecute.
     */
    boolean showPlaceholder;
    /**
     * Used as the prefix of the saved file name and as the key of the sub category row updated in
     * CategoryStore.
     */
    int groupId;

    public ImageDownloadTask(ImageView imageView, ProgressBar progressBar, Context context,
            boolean showPlaceholder, int groupId) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.context = context;
        this.showPlaceholder = showPlaceholder;
        this.groupId = groupId;
    }

    /**
     * Returns the decoded bitmap only for an HTTP 200 response with a readable stream; any other
     * status, or any exception while connecting, decoding or saving, yields null. The finally
     * block disconnects the connection on every path.
     */
    private Bitmap fetchBitmap(String url) {
        Bitmap bitmap;
        HttpURLConnection urlConnection = null;
        try {
            Log.d("url", " " + "downloading" + " image from " + url);
            // Only spaces are percent-encoded, so "a b.png" becomes "a%20b.png"; every other
            // character is left as it is.
            url = url.replaceAll(" ", "%20");
            URL uri = new URL(url);

            urlConnection = (HttpURLConnection) uri.openConnection();
            urlConnection.setConnectTimeout(50000);
            // getResponseCode sends the request itself, so the status is known before the stream
            // is read.
            int statusCode = urlConnection.getResponseCode();
            Log.d("statusCode", " " + statusCode);
            if (statusCode != HttpURLConnection.HTTP_OK) {
                return null;
            }
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                bitmap = BitmapFactory.decodeStream(inputStream);
                saveImage(context, bitmap, showPlaceholder, groupId);
                return bitmap;
            }
        } catch (Exception e) {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            Log.w("ImageDownloader", "Error downloading image from " + url);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Writes the bitmap as a lossless PNG and stores its absolute path in the ThumbImg or PrevImg
     * column for the group; for example, groupId 7 with isSmall true gives
     * <saving_path>/shopimg/7thump.png. Returns true only when both the write and the update
     * complete. File errors post a toast to the main looper, because this runs on the worker
     * thread when called from fetchBitmap, and then return false.
     */
    public static boolean saveImage(Context context, Bitmap bitmap, boolean isSmall, int groupId) {
        FileOutputStream outstr;
        boolean result = false;
        CategoryStore store = new CategoryStore(context);
        String savingPath = store.getValue("saving_path");

        try {
            String fileName = isSmall ? new StringBuilder().append("thump").append(".png")
                    .toString() : new StringBuilder().append("prev").append(".png").toString();
            File file = new File(savingPath + "/" + "shopimg" + "/" + groupId + fileName);

            outstr = new FileOutputStream(file.getAbsolutePath());
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
            } finally {
                // Closing in finally releases the file handle even if compress throws.
                outstr.close();
            }
            if (isSmall)
                store.updateSubCategory("ThumbImg", file.getAbsolutePath(), groupId);
            else
                store.updateSubCategory("PrevImg", file.getAbsolutePath(), groupId);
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

    @Override
    protected Bitmap doInBackground(String... params) {
        return fetchBitmap(params[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        Bitmap bmp = bitmap;
        // A cancelled task is treated as a failure even when a bitmap did arrive.
        if (isCancelled()) {
            bmp = null;
        }
        if (bmp == null)
            Toast.makeText(context, context.getString(R.string.downloadFail), Toast.LENGTH_LONG)
                    .show();
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (imageView != null && bmp != null) {
            imageView.setImageBitmap(bmp);
            imageView.refreshDrawableState();
            imageView.invalidate();
        } else {
            Drawable placeholder = context.getResources().getDrawable(R.drawable.img_placeholder);
            // The placeholder is applied only when showPlaceholder is set; otherwise the view
            // keeps whatever image it already had.
            if (imageView != null && showPlaceholder) {
                imageView.setImageDrawable(placeholder);
            }
        }
    }
}
