/*
 * Loads the editor's shown step from the temp folder, shows it scaled down when it is larger than
 * the screen, and gives each tool button a listener built on this activity. The bitmap inside
 * mainImageView is the working copy: the resize path reads and replaces it, and cancelResize
 * compares it with originalBitmap to set isModified. While selectedTool is 1 the crop view is open
 * and updateToolbar turns the tool buttons off until onCropFinished. Back goes through
 * MainEditor.backToEditor, which asks before closing only when isModified is set. A banner loads
 * on the primary ad unit, and onAdLoadFailed reloads it on the secondary one.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.edmodo.cropper.CropImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.mopub.mobileads.MoPubView;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

/**
 * Tools screen: crops, resizes, rotates and flips the edited photo, and saves the shown bitmap on
 * submit.
 */
public class ToolsEdit extends Activity {
    /**
     * Replaced by a new identity matrix in every onCreate before the fit scale is applied, so a
     * scale left by an earlier visit doesn't carry over.
     */
    public static Matrix imageMatrix = new Matrix();
    /** Scale factors of the resize presets, smallest first; the dialog lists them largest first. */
    private static final float[] RESIZE_RATIOS = {0.1f, 0.25f, 0.5f, 0.75f, 1f};
    SharedPreferences prefs;
    ImageView mainImageView;
    ImageView cropButton;
    View cropLayout;
    CropImageView cropImageView;
    View resizeButton, rotateLeftButton, rotateRightButton, hflipButton, vflipButton, cancelButton, submitButton;
    /**
     * The bitmap as decoded from the step file; cancelResize compares the shown bitmap with it by
     * reference, so any tool that sets a new bitmap counts as a change.
     */
    Bitmap originalBitmap;
    boolean isModified = false;
    /** 1 while the crop view is shown. */
    int selectedTool = 0;
    int croppedWidth, croppedHeight;
    int imageWidth, imageHeight;
    boolean widthChanging, heightChanging;
    private MoPubView adView;

    /**
     * Returns a new bitmap; with a rotation matrix createBitmap sizes the result to the rotated
     * bounds, so a 400x300 source turned by 90 degrees comes back 300 wide and 400 high.
     */
    public Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * While cropping, the tools that change the hidden photo are turned off.
     */
    void updateToolbar() {
        // Only value 1, the crop view, disables the tools; cancel and submit are never touched
        // here, so they stay usable while cropping.
        boolean enabled = selectedTool != 1;
        cropButton.setEnabled(enabled);
        resizeButton.setEnabled(enabled);
        rotateLeftButton.setEnabled(enabled);
        rotateRightButton.setEnabled(enabled);
        hflipButton.setEnabled(enabled);
        vflipButton.setEnabled(enabled);
    }

    void onCropFinished() {
        cropLayout.setVisibility(View.GONE);
        // selectedTool must be reset before updateToolbar runs, or the buttons stay disabled.
        selectedTool = 0;
        updateToolbar();
    }

    float getResizeRatio(int index) {
        // index must be 0 to 4, anything else throws ArrayIndexOutOfBoundsException; index 2, for
        // example, gives 0.5.
        return RESIZE_RATIOS[index];
    }

    /**
     * Opens the resize dialog on the shown bitmap's size; the two fields keep its aspect ratio.
     */
    void showResizeDialog() {
        // The view must hold a BitmapDrawable, as setImageBitmap gives it; the size comes from the
        // shown bitmap, so it includes any earlier resize rather than the file's size.
        Bitmap bitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tools_resize);
        EditText widthText = (EditText) dialog.findViewById(R.id.resize_width);
        EditText heightText = (EditText) dialog.findViewById(R.id.resize_height);
        RadioGroup ratioGroup = (RadioGroup) dialog.findViewById(R.id.resize_ratio);
        widthText.setText(imageWidth + "");
        heightText.setText(imageHeight + "");
        // The watchers are added after setText, so the starting values don't trigger them.
        widthText.addTextChangedListener(new WidthTextWatcher(this, heightText));
        heightText.addTextChangedListener(new HeightTextWatcher(this, widthText));
        ratioGroup.setOnCheckedChangeListener(new RatioRadioListener(this, ratioGroup, widthText, heightText));
        dialog.findViewById(R.id.resize_ok).setOnClickListener(new ResizeConfirmListener(this, widthText, heightText, dialog));
        dialog.findViewById(R.id.resize_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    void resizeImage(int width, int height) {
        Bitmap bitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
        // Scales the shown bitmap rather than originalBitmap, so repeated resizes compound; a
        // width or height of zero or less makes createScaledBitmap throw IllegalArgumentException.
        mainImageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    /**
     * The photo stays as it is, so it counts as modified only if another tool changed it.
     */
    void cancelResize() {
        // Even a new bitmap with identical pixels counts as modified, since only references are
        // compared.
        isModified = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap() != originalBitmap;
    }

    /**
     * Called after the banner fails to load, to try again with the secondary ad unit.
     */
    void onAdLoadFailed() {
        adView.setAdUnitId(DownloadState.secondaryBannerAdUnitId);
        adView.setBannerAdListener(new BannerLogListener(this));
        adView.loadAd();
    }

    void trackEvent(String category, String action, String label) {
        EasyTracker.getInstance(this).send(MapBuilder.createEvent(category, action, label, null).build());
    }

    @Override
    public void onBackPressed() {
        MainEditor.backToEditor(this, isModified);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tools);

        prefs = getSharedPreferences("designdroidprefs", MODE_PRIVATE);
        mainImageView = (ImageView) findViewById(R.id.main_image);
        cropButton = (ImageView) findViewById(R.id.crop_btn);
        cropLayout = findViewById(R.id.crop_layout);
        cropImageView = (CropImageView) findViewById(R.id.crop_image);
        resizeButton = findViewById(R.id.resize_btn);
        rotateLeftButton = findViewById(R.id.L_rotate_btn);
        rotateRightButton = findViewById(R.id.R_rotate_btn);
        hflipButton = findViewById(R.id.hflip_btn);
        vflipButton = findViewById(R.id.vflip_btn);
        cancelButton = findViewById(R.id.btn_cancel);
        submitButton = findViewById(R.id.btn_submit);

        // The photo being edited is the editor's shown step in the temp folder.
        String mPath = prefs.getString("saving_path", "/sdcard/designdroid/") + "/" + "temp_folder" + "/" + DownloadState.imageIndex + ".png";
        // The step file must exist and decode; a null bitmap here makes the scale computation
        // below throw NullPointerException.
        originalBitmap = BitmapFactory.decodeFile(mPath);
        mainImageView.setImageBitmap(originalBitmap);

        // A photo larger than the screen starts scaled to its width or to 70% of its height.
        imageMatrix = new Matrix();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // On a 1080x1920 screen a 2160x1200 photo gives min(1080/2160, 1344/1200) = min(0.5, 1.12)
        // = 0.5; a photo within both limits gives at least 1 and stays unscaled.
        float scale = Math.min(metrics.widthPixels / (float) originalBitmap.getWidth(), metrics.heightPixels * 0.7f / originalBitmap.getHeight());
        if (scale < 1) {
            imageMatrix.postScale(scale, scale);
        }
        mainImageView.setImageMatrix(imageMatrix);
        mainImageView.setOnTouchListener(new MatrixTouchListener());

        cropButton.setOnClickListener(new CropClickListener(this));
        resizeButton.setOnClickListener(new ResizeButtonListener(this));
        rotateLeftButton.setOnClickListener(new RotateLeftListener(this));
        rotateRightButton.setOnClickListener(new RotateRightListener(this));
        hflipButton.setOnClickListener(new FlipHorizontalListener(this));
        vflipButton.setOnClickListener(new FlipVerticalListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        submitButton.setOnClickListener(new CropOrSaveClickListener(this));

        adView = (MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId(DownloadState.bannerAdUnitId);
        adView.setBannerAdListener(new ToolsBannerAdListener(this));
        adView.loadAd();
    }
}
