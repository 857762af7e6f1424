/*
 * Effects screen of the editor. It loads the working photo from the temp folder under the saving
 * path, fits it to the screen, and lets the user lay an effect image over it from a horizontal
 * thumbnail strip. loadCategory hands a SubCategory to EffectCategoryLoadTask. loadCategoryImages
 * fills the parallel fileNames, thumbnails and fullBitmaps arrays, and showCategoryItems then
 * builds one clickable thumbnail per entry from them, so it must run after them. The
 * package-private fields are shared state that the separate listener classes read and write. The
 * changed flag they set goes back to the main editor through closeEditor or onBackPressed.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableRow;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.mopub.mobileads.MoPubView;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.AdsManager;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.Home;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.MoreListAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text.TextHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EffectActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so it is shared by every instance; resetImageMatrix replaces it each time it runs.
     */
    public static Matrix imageMatrix;
    protected TextHolder textHelper;
    /**
     * 1 makes onProgressChanged change the overlay's opacity; any other value tints it instead.
     * OpacityClickListener sets it to 1.
     */
    int filterMode = 0;
    SharedPreferences prefs;
    String categoryName = "Effects";
    ProgressBar loadProgress;
    HorizontalScrollView scroller;
    ImageView finalImageView;
    LinearLayout categoryTypesLayout;
    ImageView itemImage;
    LinearLayout resetButton, rotateLeftButton, rotateRightButton, opacityButton, hueButton, hflipButton, vflipButton;
    FrameLayout cancelButton, submitButton;
    RelativeLayout relativeLayout;
    CategoryStore settingsStore;
    /**
     * Parallel to fileNames by index. Thumbnails are 45dp squares, and fullBitmaps holds the
     * decoded images at full size.
     */
    Bitmap[] thumbnails, fullBitmaps;
    /**
     * Decoded from the temp file in onCreate. Its width and height are the target size whenever an
     * overlay is scaled or rotated.
     */
    Bitmap originalBitmap;
    /**
     * Stays null until the first thumbnail tap, which is why the listeners check it before use.
     */
    ImageView frameImage;
    SeekBar seekBar;
    LinearLayout seekBarLayout;
    private ImageView seekBarApplyButton;
    private String[] fileNames;
    private String savingPath;
    /**
     * Set by any edit action and reported back to the main editor when the screen closes.
     */
    boolean changed = false;
    private TableRow categoryRow;
    ListView moreMenuList;
    private MoreListAdapter moreMenuAdapter;
    ArrayList subCategories;
    /**
     * Passed to the category store and to MoreListAdapter, and also used as the shop entry's
     * category id.
     */
    int categoryLimit = 5;
    PopupWindow moreMenuPopup;
    private View moreMenuView;
    ImageView moreButton;
    private MoPubView topAdView;
    private MoPubView bottomAdView;
    private EasyTracker tracker = null;

    /**
     * Type 1 flips vertically (y scaled by -1) and type 2 flips horizontally; any other type
     * returns null, so callers must handle that. The result is a new bitmap with filtering on.
     */
    public static Bitmap flip(Bitmap bitmap, int type) {
        Matrix m = new Matrix();
        if (type == 1) {
            m.preScale(1, -1);
        } else if (type == 2) {
            m.preScale(-1, 1);
        } else {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Returns early and keeps the old thumbnails when there are no file names, so a strip is only
     * rebuilt when entries exist. Otherwise the strip is cleared and rebuilt in file order.
     */
    void showCategoryItems(String selectedCategory) {
        if (fileNames == null || fileNames.length == 0) {
            return;
        }
        categoryTypesLayout.removeAllViews();

        for (int i = 0; i < fileNames.length; i++) {
            itemImage = new ImageView(this);

            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setMargins((int) dpToPx(5), (int) dpToPx(5), (int) dpToPx(5), (int) dpToPx(5));
            itemImage.setLayoutParams(layout);
            // Ids start at 3000 and follow the array index, so thumbnail i has id 3000 + i.
            itemImage.setId(i + 3000);
            itemImage.setImageBitmap(thumbnails[i]);
            itemImage.setBackgroundColor(Color.WHITE);
            categoryTypesLayout.addView(itemImage);

            itemImage.setOnClickListener(new CategoryItemClickListener(this, i));
        }

    }

    /**
     * A download status of 2 reads the images from the assets folder under designdroid/categories;
     * any other status reads from the category folder under savingPath. In both cases the three
     * arrays are rebuilt with one slot per file.
     */
    void loadCategoryImages(String selectedCategory, SubCategory subCategory) {
        if (subCategory.getDownloadStatus() == 2) {
            // get the category images from the assets
            AssetManager assetManager = getAssets();
            String files[] = null;
            try {
                files = assetManager.list("designdroid/categories/" + selectedCategory + "/" + subCategory.getEnglishName());
            } catch (IOException e) {
                e.printStackTrace();
            }
            fileNames = new String[files.length];
            fullBitmaps = new Bitmap[files.length];
            thumbnails = new Bitmap[files.length];

            for (int i = 0; i < files.length; i++) {
                fileNames[i] = files[i];
                InputStream ims = null;
                try {
                    ims = getResources().getAssets().open("designdroid/categories/" + selectedCategory + "/" + subCategory.getEnglishName() + "/" + files[i]);
                } catch (IOException ex) {
                    Log.w("EL", ex);
                }
                Bitmap newBitmap = BitmapFactory.decodeStream(ims);
                try {
                    // Each stream is closed right after decoding, so only the bitmaps stay in
                    // memory.
                    ims.close();
                } catch (IOException ex) {
                    Log.w("EL", ex);
                }
                // The thumbnail is squashed to a square, so aspect ratio is lost. At 320 dpi, for
                // example, 45dp is 90 px, giving a 90x90 thumbnail.
                thumbnails[i] = Bitmap.createScaledBitmap(newBitmap, (int) dpToPx(45), (int) dpToPx(45), false);
                fullBitmaps[i] = newBitmap;
            }
        } else {
            // get the category images from the sd card
            String path = savingPath + "/" + selectedCategory + "/" + subCategory.getEnglishName();
            File folder = new File(path + File.separator);

            File[] flist = folder.listFiles();
            // A missing or empty folder leaves all three arrays as they were, so the previous
            // category's items stay in place.
            if (flist != null && flist.length > 0) {
                fileNames = new String[flist.length];
                fullBitmaps = new Bitmap[flist.length];
                thumbnails = new Bitmap[flist.length];

                for (int i = 0; i < flist.length; i++) {
                    fileNames[i] = flist[i].getName();
                    BitmapFactory.Options newOpts = new BitmapFactory.Options();
                    Bitmap newBitmap = BitmapFactory.decodeFile(flist[i].getAbsolutePath(), newOpts);
                    if (newBitmap == null) {
                        // A file that cannot be decoded gets the placeholder image, so every slot
                        // still holds a bitmap that can be scaled.
                        newBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_placeholder);
                    }
                    thumbnails[i] = Bitmap.createScaledBitmap(newBitmap, (int) dpToPx(45), (int) dpToPx(45), false);
                    fullBitmaps[i] = newBitmap;
                }
            }
        }
    }

    /**
     * Does nothing unless the popup exists and is showing. It then swaps back the "off" icon and
     * plays the 90-to-0 degree turn, the reverse of showMoreMenu.
     */
    final void hideMoreMenu() {
        if (moreMenuPopup != null && moreButton != null)
            if (moreMenuPopup.isShowing()) {
                moreMenuPopup.dismiss();
                moreButton.setImageResource(R.drawable.gn_more_off);
                moreButton.setRotation(0);


                RotateAnimation rotate = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(500);
                moreButton.startAnimation(rotate);

            }
    }

    final void showMoreMenu() {
        if (moreMenuPopup != null && moreButton != null) {
            moreButton.setRotation(45);

            // Drops the popup 10 px below the category row.
            moreMenuPopup.showAsDropDown(categoryRow, 0, 10);

            moreButton.setImageResource(R.drawable.gn_more_on);


            RotateAnimation rotate = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            moreButton.startAnimation(rotate);
        }
    }

    /**
     * Must run after subCategories is filled, because the adapter is built from that list. The
     * popup is sized by its content, while the list inside is always half the screen width.
     */
    final void setupMoreMenu() {
        final LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        moreMenuView = layoutInflater.inflate(R.layout.moremenu, null);
        moreMenuPopup = new PopupWindow(moreMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreMenuList = (ListView) moreMenuView.findViewById(R.id.moreMenuList);
        moreMenuAdapter = new MoreListAdapter(this, subCategories, categoryLimit);
        moreMenuList.setAdapter(moreMenuAdapter);

        // Longer lists are capped at half the screen height so they scroll. On a 1080x1920 screen,
        // for example, the list becomes 540x960; shorter lists size to their rows.
        if (moreMenuAdapter.getCount() > DownloadState.maxVisibleMenuItems) {
            moreMenuList.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, getResources().getDisplayMetrics().heightPixels / 2));
        } else {
            moreMenuList.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Called from AdBannerListener when the top banner fails to load.
     */
    final void loadBannerAd() {
        bottomAdView.setAdUnitId(DownloadState.secondaryBannerAdUnitId);
        bottomAdView.setBannerAdListener(new LogAdBannerListener(this));
        bottomAdView.loadAd();
    }

    /**
     * Adds a shop entry to the end of subCategories, with group id and download status both -1 and
     * a category id equal to categoryLimit.
     */
    final void addShopCategory() {
        SubCategory categoryShop = new SubCategory();
        categoryShop.setArabicName("\u00c7\u00e1\u00e3\u00ca\u00cc\u00d1");
        categoryShop.setEnglishName("Shop");
        categoryShop.setGroupId(-1);
        categoryShop.setCategoryId(categoryLimit);
        categoryShop.setDownloadStatus(-1);
        subCategories.add(categoryShop);
    }

    /**
     * A photo that is larger than the screen in either dimension is scaled evenly. Landscape
     * photos are fitted to the screen width, and portrait or square photos to 70% of the screen
     * height. On a 1080x1920 screen, for example, a 2000x1500 photo uses 1080/2000 = 0.54 and
     * shows at 1080x810. A 1500x3000 photo uses 1344/3000 = 0.448 and shows at 672x1344. Smaller
     * photos get the identity matrix.
     */
    final void resetImageMatrix() {
        relativeLayout.measure(relativeLayout.getWidth(), relativeLayout.getHeight());
        int imageHeight = originalBitmap.getHeight();
        int imageWidth = originalBitmap.getWidth();

        Display disp = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        disp.getMetrics(metrics);

        float screenHeight = metrics.heightPixels;
        float screenWidth = metrics.widthPixels;
        // An image that already fits keeps its own size; a larger one is scaled down.
        imageMatrix = new Matrix();
        if (imageHeight > screenHeight || imageWidth > screenWidth) {
            final float ratioX = screenWidth / imageWidth;
            final float ratioY = (screenHeight * 0.7f) / imageHeight;
            if (imageWidth > imageHeight) {
                imageMatrix.postScale(ratioX, ratioX);
            } else {
                imageMatrix.postScale(ratioY, ratioY);
            }
        }

        finalImageView.setImageMatrix(imageMatrix);
        // Clears any view rotation as part of the reset.
        finalImageView.setRotation(0);
    }

    /**
     * Scales by densityDpi / 160, so 5dp at 480 dpi is 15 px. Callers cast the result to int,
     * which drops any fraction.
     */
    public float dpToPx(float dp) {
        Context context = getApplicationContext();
        Resources r = context.getResources();
        int densityDpi = r.getDisplayMetrics().densityDpi;
        return (dp * (densityDpi / 160f));
    }

    /**
     * Returns a new bitmap. A ±90 degree turn swaps width and height, which is why the rotate
     * listeners scale the result back to the photo's size.
     */
    public Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    protected void closeEditor() {
        MainEditor.backToEditor(this, changed);
    }

    public void loadCategory(SubCategory subCategory) {
        new EffectCategoryLoadTask(this).execute(subCategory);
    }

    /**
     * Relies on the tracker that onCreate sets, so it must not be called before onCreate.
     */
    void trackEvent(String category, String action, String label) {
        this.tracker.send(MapBuilder.createEvent(category, action, label, null).build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only runs when the returning screen set needRefreshAdapter. In that case the list is
        // reloaded from the store and the shop entry is added again at the end, and
        // moreMenuAdapter must already have been built by setupMoreMenu.
        if ((data != null) && (data.getBooleanExtra("needRefreshAdapter", false))) {
            subCategories = settingsStore.getSubCategories(categoryLimit, -1);
            moreMenuAdapter.clear();
            addShopCategory();
            moreMenuAdapter.addSubCategories(subCategories);
            moreMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The popup is dismissed first so it does not stay on screen after this activity leaves.
        if ((moreMenuPopup != null) && (moreMenuPopup.isShowing()))
            moreMenuPopup.dismiss();
        MainEditor.backToEditor(this, changed);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed before setContentView adds the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.effects);

        textHelper = new TextHolder(this);
        loadProgress = (ProgressBar) findViewById(R.id.loads);
        scroller = (HorizontalScrollView) findViewById(R.id.horizonatl_scroller);
        finalImageView = (ImageView) findViewById(R.id.final_layout);
        finalImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        categoryTypesLayout = (LinearLayout) findViewById(R.id.categorytypesLinear);
        prefs = getSharedPreferences("designdroidprefs", MODE_PRIVATE);
        savingPath = prefs.getString("saving_path", "");

        // Get tracker.
        this.tracker = EasyTracker.getInstance(this);
        // Registers this screen as the one interstitials show on, and clears the shown flag for
        // this visit.
        AdsManager.currentActivity = this;
        AdsManager.interstitialShown = false;

        resetButton = (LinearLayout) findViewById(R.id.reset_btn);
        rotateLeftButton = (LinearLayout) findViewById(R.id.L_rotate_btn);
        rotateRightButton = (LinearLayout) findViewById(R.id.R_rotate_btn);
        opacityButton = (LinearLayout) findViewById(R.id.opacity_btn);
        hueButton = (LinearLayout) findViewById(R.id.hue_btn);
        hflipButton = (LinearLayout) findViewById(R.id.hflip_btn);
        vflipButton = (LinearLayout) findViewById(R.id.vflip_btn);
        cancelButton = (FrameLayout) findViewById(R.id.btn_cancel);
        submitButton = (FrameLayout) findViewById(R.id.btn_submit);
        seekBar = (SeekBar) findViewById(R.id.seekbarProgress);
        seekBarLayout = (LinearLayout) findViewById(R.id.seekBarLayout);
        seekBarApplyButton = (ImageView) findViewById(R.id.seekbarApply);

        seekBar.setOnSeekBarChangeListener(this);
        seekBarApplyButton.setOnClickListener(new ShowSeekBarClickListener(this));

        // Falls back to /sdcard/designdroid/ when no saving path is stored. With imageIndex 3, for
        // example, the file is temp_folder/3.png under that path; ResetClickListener rebuilds the
        // same path.
        String mPath = prefs.getString("saving_path", "/sdcard/designdroid/") + "/" + "temp_folder" + "/" + DownloadState.imageIndex + ".png";
        File temp = new File(mPath);

        // Must be decoded before resetImageMatrix, which reads its width and height.
        originalBitmap = BitmapFactory.decodeFile(temp.getAbsolutePath());

        settingsStore = new CategoryStore(this);
        // The store's saving_path value replaces the one read from preferences, and
        // loadCategoryImages builds its storage paths from it.
        savingPath = settingsStore.getValue("saving_path");
        // Starts loading the "Effects" category list in the background while the rest of setup
        // continues.
        new EffectListLoadTask(this).execute(categoryName);
        // set the click listeners.
        categoryRow = (TableRow) findViewById(R.id.TBRowcategory);
        moreButton = (ImageView) findViewById(R.id.morebuttonmenu);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        finalImageView.setImageBitmap(originalBitmap);
        resetImageMatrix();
        moreButton.setEnabled(false);
        moreButton.setOnClickListener(new MoreMenuClickListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        rotateLeftButton.setOnClickListener(new RotateLeftClickListener(this));
        rotateRightButton.setOnClickListener(new RotateRightClickListener(this));
        opacityButton.setOnClickListener(new OpacityClickListener(this));
        hueButton.setOnClickListener(new HueButtonListener(this));
        vflipButton.setOnClickListener(new VerticalFlipListener(this));
        hflipButton.setOnClickListener(new HorizontalFlipListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        submitButton.setOnClickListener(new ApplyClickListener(this));

        topAdView = (MoPubView) findViewById(R.id.adview);
        bottomAdView = (MoPubView) findViewById(R.id.adview);
        topAdView.setAdUnitId(DownloadState.bannerAdUnitId);
        topAdView.setBannerAdListener(new AdBannerListener(this));
        // refresh the ads only once the ad interval has passed
        if (System.currentTimeMillis() - Home.lastInterstitialTime >= Home.interstitialInterval) {
            AdsManager.showInterstitial();

        }

        relativeLayout.setOnClickListener(new HideMoreClickListener(this));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignored until an effect has been picked and frameImage exists.
        if (frameImage != null) {
            if (filterMode == 1) {
                // Opacity mode halves the 0-511 range to an alpha of 0-255. For example, 511 gives
                // 255 (fully opaque) and 256 gives 128.
                frameImage.setImageAlpha(progress / 2);
            } else {
                frameImage.setColorFilter(Color.argb(100, 255, 255, progress));
                frameImage.setColorFilter(Color.argb(100, 255, progress, 255));
                frameImage.setColorFilter(Color.argb(100, progress, 255, 255));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so the analytics session follows the activity's
        // visible lifetime.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
