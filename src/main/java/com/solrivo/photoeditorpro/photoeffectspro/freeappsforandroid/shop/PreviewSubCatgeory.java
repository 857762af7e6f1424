/*
 * Shows one pack received as the parcelable "subCategory" extra. It displays the localized title,
 * the item count with the category name for the device language, a thumbnail, a preview image, and
 * a button that installs or uninstalls the pack. Each image is decoded from a stored local path
 * when one exists; otherwise ImageDownloadTask fetches it while a spinner shows.
 * DownloadClickListener drives the button through the downloader, and onDownloadFinished and
 * showNotDownloaded update the button image together with isDownloaded. On back, refreshNeeded
 * goes to the caller as "needRefreshAdapter" so the opening list can reload.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.SubCategoryDownloader;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download.ImageDownloadTask;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.File;
import java.util.Locale;

public class PreviewSubCatgeory extends Activity {
    private ImageView downloadButton;
    /**
     * Created in onCreate; DownloadClickListener calls it to download or uninstall this pack.
     */
    SubCategoryDownloader downloader;
    /**
     * Mirrors the button image: true goes with the uninstall image, false with the download image.
     * DownloadClickListener reads it to choose the action.
     */
    boolean isDownloaded = false;
    ProgressBar thumbsBar;
    ProgressBar previewBar;
    ProgressBar downloadBar;


    /**
     * Set to this in onCreate; DownloadClickListener passes it to the downloader as the activity.
     */
    PreviewSubCatgeory activity;
    /**
     * Only onDownloadFinished(true) sets it here, and nothing here clears it; onBackPressed
     * returns it to the caller.
     */
    protected boolean refreshNeeded = false;

    /**
     * Assigned in onCreate before the first trackEvent; trackEvent needs it non-null.
     */
    private EasyTracker tracker = null;


    /**
     * Puts back the download image and clears isDownloaded, so the next tap starts a download
     * again.
     */
    public void showNotDownloaded() {
        downloadButton.setImageResource(R.drawable.download_btn);
        isDownloaded = false;
    }

    void trackEvent(String category, String action, String label) {
        tracker.send(MapBuilder.createEvent(category, action, label, null).build());
    }

    /**
     * On success the button flips to uninstall, isDownloaded becomes true and refreshNeeded asks
     * the caller to reload. On failure a long toast shows and both flags keep their values. The
     * download bar is hidden in both cases.
     */
    public void onDownloadFinished(boolean success) {
        if (success) {
            refreshNeeded = true;
            downloadButton.setImageResource(R.drawable.uninstall_btn);
            isDownloaded = true;
            downloadBar.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, this.getString(R.string.downloadFail), Toast.LENGTH_LONG).show();
            downloadBar.setVisibility(View.GONE);
        }


    }


    @Override
    public void onBackPressed() {

        // RESULT_OK is sent even when nothing changed; the callers here read only the boolean
        // extra.
        Intent intent = new Intent();
        intent.putExtra("needRefreshAdapter", refreshNeeded);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_shop_subcategory);
        downloader = new SubCategoryDownloader(this);

        // The extras must hold a SubCategory under "subCategory", as both item click listeners put
        // it.
        SubCategory item = (SubCategory) this.getIntent().getExtras().getParcelable("subCategory");
        // Fetched before trackEvent is first used on the next line.
        tracker = EasyTracker.getInstance(activity);
        trackEvent("Preview Sub Category", "Screen Opened", "preview subcategory" + item.getEnglishName());
        TextView title = (TextView) findViewById(R.id.title);
        ImageView thumbs = (ImageView) findViewById(R.id.thumbs);
        TextView ids = (TextView) findViewById(R.id.ids);


        ImageView preview = (ImageView) findViewById(R.id.preview_img);

        thumbsBar = (ProgressBar) findViewById(R.id.thumbs_bar);
        previewBar = (ProgressBar) findViewById(R.id.preveiw_bar);
        downloadBar = (ProgressBar) findViewById(R.id.down_bar);


        title.setText(item.getLocalizedName());
        CategoryStore catStore = new CategoryStore(this);
        String categoryId = "";
        // Concatenation turns the category id into the string key getCategoryName takes; for
        // example, id 3 becomes "3".
        categoryId = categoryId + item.getCategoryId();
        String lang = Locale.getDefault().getLanguage();
        String catName = catStore.getCategoryName(categoryId, lang);
        // For example, 12 items in a category named X shows "12 X".
        ids.setText(item.getItemsCount() + " " + catName);


        // With no local thumbnail path the thumbnail is fetched from getThumbnailUrl with a spinner;
        // otherwise the local file at that path is decoded.
        if (item.getThumbnailPath() == null || item.getThumbnailPath().length() == 0) {
            thumbsBar.setVisibility(View.VISIBLE);
            // Passes true and the group id to the task; the preview call below passes false
            // instead.
            new ImageDownloadTask(thumbs, thumbsBar, this, true, item.getGroupId()).execute(item.getThumbnailUrl());

        } else {
            File file = new File(item.getThumbnailPath());
            thumbs.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        // Same rule for the preview: an empty preview path means download getPreviewUrl, otherwise
        // decode the local file.
        if (item.getPreviewPath() == null || item.getPreviewPath().length() == 0) {
            previewBar.setVisibility(View.VISIBLE);
            new ImageDownloadTask(preview, previewBar, this, false, item.getGroupId()).execute(item.getPreviewUrl());

        } else {
            File file = new File(item.getPreviewPath());
            preview.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));


        }

        downloadButton = (ImageView) findViewById(R.id.download);
        // An installed pack opens with the uninstall button.
        if (item.getDownloadStatus() == 1) {
            downloadButton.setImageResource(R.drawable.uninstall_btn);
            isDownloaded = true;
        }
        // The listener keeps this item, so each tap acts on the pack shown here.
        downloadButton.setOnClickListener(new DownloadClickListener(this, item));

    }

}
