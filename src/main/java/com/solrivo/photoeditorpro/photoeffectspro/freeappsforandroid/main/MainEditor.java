package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Main editor: shows the current step, temp_folder/<imageIndex>.png, opens the sub-editors on it,
 * walks the steps back and forth, and saves or shares the shown picture.
 */
public class MainEditor extends Activity implements View.OnClickListener {
    SharedPreferences prefs;
    File tempFolder;
    ImageView imageView;
    View loadingView;
    View previousButton, nextButton;
    private View moreMenu;
    ProgressDialog progressDialog;
    Handler uiHandler;
    boolean saved;
    boolean hasUnsavedChanges;
    /**
     * JPEG quality, 0 to 100. It starts at 100 and keeps the last value chosen while this screen
     * lives.
     */
    int seekBarProgress = 100;
    private EasyTracker tracker = null;

    /**
     * Leaves a screen: when something changed it asks first (yes closes the screen, no keeps it),
     * otherwise it closes at once.
     */
    public static void backToEditor(Activity activity, boolean changed) {
        if (changed) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.main_leave_dialog);
            dialog.findViewById(R.id.main_leave_yes).setOnClickListener(new CloseActivityListener(activity));
            dialog.findViewById(R.id.main_leave_no).setOnClickListener(new CloseDialogListener(dialog));
            dialog.show();
        } else {
            activity.finish();
        }
    }

    void trackEvent(String category, String action, String label) {
        this.tracker.send(MapBuilder.createEvent(category, action, label, null).build());
    }

    final void hideMoreMenu() {
        moreMenu.setVisibility(View.GONE);
    }

    /**
     * The more button shows or hides the more menu.
     */
    @Override
    public void onClick(View v) {
        // Only main_more_btn is registered with this listener, so v isn't checked.
        moreMenu.setVisibility(moreMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * A file Uri is its path; a gallery content Uri is looked up in the media store.
     */
    String getPath(Uri uri) {
        // Calling equals on the literal means a null scheme doesn't throw here; it goes on to the
        // media store query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The DATA column holds the image's file path.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

    /**
     * Decodes the photo, halving it until neither side is above 2048 pixels (the largest bitmap
     * an image view can draw on many devices). Null when the file can't be decoded.
     */
    Bitmap tryLoadImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size, so no pixels are allocated and decodeFile returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles because the decoder works in powers of two. For example,
        // 5000x3000 gives 2500x1500 at 2 and 1250x750 at 4. If the size can't be read, outWidth
        // and outHeight are -1, the loop doesn't run, and the decode below returns null.
        while (options.outWidth / options.inSampleSize > 2048 || options.outHeight / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        // This must be reset, or the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the loaded photo as the shown step, the one Reset goes back to.
     */
    void makeFileForUndoBy(Bitmap bitmap) {
        // Has no effect when the folder already exists.
        tempFolder.mkdirs();
        // PNG is lossless, so the quality argument has no effect.
        writeBitmap(bitmap, new File(tempFolder, DownloadState.imageIndex + ".png"), Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * May be called from the loading thread, so the error is posted to the UI thread.
     */
    void onImageLoadFailed() {
        // uiHandler was created on the UI thread in onCreate, so the posted runnable runs there.
        uiHandler.post(new GalleryErrorRunnable(this));
    }

    void saveImage() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.main_save_dialog);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.main_save_format);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.main_save_quality);
        EditText nameText = (EditText) dialog.findViewById(R.id.main_save_name);
        // The current time in milliseconds gives each save a new default name.
        nameText.setText("photo_" + System.currentTimeMillis());
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinner, seekBar));
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        // Restores the quality chosen last time.
        seekBar.setProgress(seekBarProgress);
        dialog.findViewById(R.id.main_save_ok).setOnClickListener(new SaveClickListener(this, spinner, nameText, dialog));
        dialog.findViewById(R.id.main_save_cancel).setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.show();
    }

    void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        // Shares the shown step's own file, so the current step is shared even if it was never
        // saved.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(tempFolder, DownloadState.imageIndex + ".png")));
        startActivity(Intent.createChooser(share, getString(R.string.main_share_title)));
    }

    /**
     * JPEG at the quality bar's value, under <external storage>/<app_name>/<name>.jpg.
     */
    boolean saveAsJpeg(Bitmap bitmap, String name) {
        return writeBitmap(bitmap, new File(saveFolder(), name + ".jpg"), Bitmap.CompressFormat.JPEG, seekBarProgress);
    }

    /**
     * PNG under <external storage>/<app_name>/<name>.png.
     */
    boolean saveAsPng(Bitmap bitmap, String name) {
        return writeBitmap(bitmap, new File(saveFolder(), name + ".png"), Bitmap.CompressFormat.PNG, 100);
    }

    private File saveFolder() {
        // The folder name is the localized app_name, so each language saves into a differently
        // named folder.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // If mkdirs fails, FileOutputStream throws FileNotFoundException and writeBitmap returns
        // false.
        folder.mkdirs();
        return folder;
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // A false result from compress is passed on as it is.
                return bitmap.compress(format, quality, out);
            } finally {
                // The stream is closed even when compress throws.
                out.close();
            }
        } catch (IOException e) {
            Log.e("MainEditor", "can't write " + file, e);
            return false;
        }
    }

    /**
     * Deletes every step in temp_folder but the one to keep.
     */
    private void clearSteps(File keep) {
        // listFiles returns null when the folder is missing or can't be read.
        File[] files = tempFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                // File.equals compares paths. A null keep matches no file, so every step is
                // deleted.
                if (!file.equals(keep)) {
                    file.delete();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An Apply in a sub-editor (result 1) has saved its picture as the step after the shown
        // one and moved imageIndex onto it; steps left above it by Back are dropped.
        if (resultCode == 1) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(new File(tempFolder, DownloadState.imageIndex + ".png").getAbsolutePath()));
            // Deletes above the new step until the first missing file. With imageIndex 2, it
            // removes 3.png, 4.png and so on, and stops at the first gap.
            int step = DownloadState.imageIndex + 1;
            while (new File(tempFolder, step + ".png").delete()) {
                step++;
            }
            // After an Apply there is always an earlier step and never a later one.
            previousButton.setEnabled(true);
            nextButton.setEnabled(false);
        }
    }

    /**
     * Asks before leaving while there are edits that have not been saved.
     */
    @Override
    public void onBackPressed() {
        backToEditor(this, hasUnsavedChanges);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_editor);
        this.tracker = EasyTracker.getInstance(this);
        prefs = getSharedPreferences("designdroidprefs", MODE_PRIVATE);
        // A saving_path ending in "/" gives "//temp_folder", which File normalizes to a single
        // separator.
        tempFolder = new File(prefs.getString("saving_path", "/sdcard/designdroid/") + "/" + "temp_folder");
        // Bound to the looper of the calling thread, the UI thread here.
        uiHandler = new Handler();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.saveprog_title));

        imageView = (ImageView) findViewById(R.id.image_holder);
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        loadingView = findViewById(R.id.main_loading);
        previousButton = findViewById(R.id.main_previous_btn);
        nextButton = findViewById(R.id.main_next_btn);
        moreMenu = findViewById(R.id.main_more_menu);
        previousButton.setOnClickListener(new BackButtonListener(this));
        nextButton.setOnClickListener(new NextImageListener(this));
        findViewById(R.id.main_frames_btn).setOnClickListener(new OpenFramesListener(this));
        findViewById(R.id.main_text_btn).setOnClickListener(new OpenTextListener(this));
        findViewById(R.id.main_tools_btn).setOnClickListener(new OpenToolsListener(this));
        findViewById(R.id.main_effects_btn).setOnClickListener(new OpenEffectsListener(this));
        findViewById(R.id.main_stickers_btn).setOnClickListener(new OpenStickersListener(this));
        findViewById(R.id.main_more_btn).setOnClickListener(this);
        findViewById(R.id.main_save_btn).setOnClickListener(new SaveButtonListener(this));
        findViewById(R.id.main_share_btn).setOnClickListener(new ShareListener(this));
        findViewById(R.id.main_reset_btn).setOnClickListener(new ResetListener(this));
        findViewById(R.id.main_cancel_btn).setOnClickListener(new CancelListener(this));
        // Only one step so far: nothing to go back or forward to.
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);

        Uri uri = getIntent().getData();
        if (uri != null) {
            // A photo picked in the gallery becomes step 0.
            DownloadState.imageIndex = 0;
            // Removes the previous photo's steps before the new one is written as step 0.
            clearSteps(null);
            new ImageLoadTask(this).execute(uri);
        } else {
            // Templates and Background have saved their picture as step imageIndex; it becomes
            // step 0.
            File first = new File(tempFolder, "0.png");
            // The rename uses imageIndex before it is reset below.
            new File(tempFolder, DownloadState.imageIndex + ".png").renameTo(first);
            DownloadState.imageIndex = 0;
            // Runs after the rename, so the kept picture isn't deleted.
            clearSteps(first);
            imageView.setImageBitmap(BitmapFactory.decodeFile(first.getAbsolutePath()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop for screen tracking.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
