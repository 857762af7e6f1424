/*
 * Shows the editor's current image with a strip of sticker thumbnails, where the user can add
 * stickers and then change their opacity, tint or flip. onCreate decodes the working image from
 * the temp folder, starts LoadStickerListTask for the "Stickers" category and hands this activity
 * to each listener object. The parallel arrays fileNames, originalBitmaps and thumbnails are
 * filled by loadCategoryImages and read by index in populateThumbnails. The overflow popup lists
 * subCategories with a Shop entry appended last, and is refilled when a returning activity asks
 * for it. Back press returns to MainEditor with the changed flag.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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
import java.util.List;

public class StikcersActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

    Bitmap savedBitmap;
    /**
     * Kept parallel with fileNames: index i in all three arrays describes the same file, and that
     * index is what each thumbnail's AddStickerListener receives.
     */
    Bitmap[] originalBitmaps, thumbnails;
    SingleFingerView stickerView;
    CategoryStore stickerRepository;
    FrameLayout rootLayout, cancelLayout, submitLayout;
    LinearLayout categoryTypesLayout, seekBarLayout;
    SeekBar progressSeekBar;
    ImageView itemImage;
    ImageView moreButton, finalImage;
    PopupWindow moreMenuPopup;
    ListView moreMenuList;
    private View moreMenuView;
    String categoryName = "Stickers";
    /**
     * Passed to MainEditor.backToEditor on back press.
     */
    protected boolean changed = false;
    private String[] fileNames;
    /**
     * Used as the category type for getSubCategories and MoreListAdapter, and as the category id
     * of the appended Shop entry.
     */
    int categoryType = 2;
    List<SubCategory> subCategories;
    private MoreListAdapter moreMenuAdapter;
    SharedPreferences prefs;
    private TableRow categoryRow;
    TextHolder textTool;
    private String savingPath;
    private MoPubView adView;
    private MoPubView bannerAdView;
    HorizontalScrollView horizontalScroller;
    /**
     * Read by onProgressChanged to pick what the seek bar adjusts; 1 means opacity.
     */
    int effectMode;
    private LinearLayout opacityButton, hueButton, hflipButton, vflipButton;
    private ImageView seekBarApplyButton;
    /**
     * Static, so these are reachable from other classes without a reference to this activity;
     * onProgressChanged checks previewImage for null before using it.
     */
    public static TypedArray stickerAttributes;
    public static ImageView previewImage;
    ProgressBar loadingBar;
    private EasyTracker analyticsTracker = null;

    @Override
    public void onBackPressed() {
        // The popup exists only after createMoreMenu has run, so both the null check and the
        // showing check are needed before dismissing.
        if (moreMenuPopup != null) {
            if (moreMenuPopup.isShowing()) {
                moreMenuPopup.dismiss();
            }
        }
        MainEditor.backToEditor(this, changed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the returning activity set no result intent, so nothing is refreshed
        // then.
        if (data != null) {
            if (data.getBooleanExtra("needRefreshAdapter", false)) {
                // The list is reloaded, the Shop entry is appended to it, and only then is it
                // handed to the cleared adapter, so Shop ends up as the last row.
                subCategories = stickerRepository.getSubCategories(categoryType,
                        -1);
                moreMenuAdapter.clear();
                addShopCategory();
                moreMenuAdapter.addSubCategories(subCategories);
                moreMenuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (previewImage != null) {
            // mode 1 changes the opacity, any other mode tints the sticker
            if (effectMode == 1) {
                // Halving the progress gives the alpha out of 255; for example progress 200 gives
                // alpha 100.
                previewImage.setImageAlpha(progress / 2);
            } else {
                previewImage.setColorFilter(Color.argb(
                        100, 255,
                        255, progress));
                previewImage.setColorFilter(Color.argb(
                        100, 255,
                        progress, 255));
                previewImage.setColorFilter(Color.argb(
                        100, progress,
                        255, 255));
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.stickers);
        textTool = new TextHolder(this);
        loadingBar = (ProgressBar) findViewById(R.id.loads);
        horizontalScroller = (HorizontalScrollView) findViewById(R.id.horizonatl_scroller);
        cancelLayout = (FrameLayout) findViewById(R.id.btn_cancel);
        submitLayout = (FrameLayout) findViewById(R.id.btn_submit);
        finalImage = (ImageView) findViewById(R.id.final_layout);
        finalImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        analyticsTracker = EasyTracker.getInstance(this);


        // This is a static reference, so AdsManager code can reach the running sticker screen.
        // It is overwritten by each new instance.
        AdsManager.currentActivity = this;

        // Cleared on every creation, so the interstitial flag starts fresh for this screen.
        AdsManager.interstitialShown = false;

        rootLayout = (FrameLayout) findViewById(R.id.relative_layout);
        FrameLayout stickerMainLayout = (FrameLayout) findViewById(R.id.frame);
        categoryTypesLayout = (LinearLayout) findViewById(R.id.categorytypesLinear);

        prefs = getSharedPreferences(
                "designdroidprefs",
                Context.MODE_PRIVATE);


        savingPath = prefs.getString("saving_path", "");
        String tempFileName = "temp_folder";
        // The working image is read from <saving_path>/temp_folder/<imageIndex>.png, with
        // "/sdcard/designdroid/" when the preference is absent; for imageIndex 3 the name is
        // 3.png. decodeFile returns null if the file is missing or cannot be decoded.
        File savedImageFile = new File(prefs.getString(
                "saving_path",
                "/sdcard/designdroid/") + "/" + tempFileName + "/" + DownloadState.imageIndex + ".png");
        savedBitmap = BitmapFactory.decodeFile(savedImageFile.getAbsolutePath());
        stickerRepository = new CategoryStore(this);
        savingPath = stickerRepository.getValue("saving_path");

        // The task runs asynchronously, so the sticker list arrives after onCreate has returned.
        new LoadStickerListTask(StikcersActivity.this)
                .execute(categoryName);

        categoryRow = (TableRow) findViewById(R.id.TBRowcategory);

        moreButton = (ImageView) findViewById(R.id.morebuttonmenu);
        // Starts disabled because the popup it opens is not built in onCreate.
        moreButton.setEnabled(false);


        // A pre-draw listener fires after layout, when the image view's size is known.
        finalImage.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

        finalImage.setImageBitmap(savedBitmap);

        moreButton.setOnClickListener(new MoreMenuListener(this));
        cancelLayout.setOnClickListener(new CancelListener(this));
        submitLayout.setOnClickListener(new ApplyListener(this));
        adView = (MoPubView) findViewById(R.id.adview);
        bannerAdView = (MoPubView) findViewById(R.id.adview);
        adView.setAdUnitId(DownloadState.bannerAdUnitId);
        adView.setBannerAdListener(new BannerFallbackListener(this));

        // The interstitial is shown only when at least Home.interstitialInterval milliseconds have
        // passed since Home.lastInterstitialTime; with an interval of 60000 and a last showing 30
        // seconds ago, it is skipped.
        if ((System.currentTimeMillis() - Home.lastInterstitialTime) >= Home.interstitialInterval) {
            AdsManager.showInterstitial();
        }

        // keep the template view far outside the visible area
        findViewById(R.id.tiv).setX(40000f);
        findViewById(R.id.tiv).setY(40000f);

        opacityButton = (LinearLayout) findViewById(R.id.opacity_btn);
        hueButton = (LinearLayout) findViewById(R.id.hue_btn);
        hflipButton = (LinearLayout) findViewById(R.id.hflip_btn);
        vflipButton = (LinearLayout) findViewById(R.id.vflip_btn);
        vflipButton.setOnClickListener(new VerticalFlipListener(this));
        hflipButton.setOnClickListener(new HorizontalFlipListener(this));
        opacityButton.setOnClickListener(new OpacityListener(this));
        hueButton.setOnClickListener(new HueListener(this));
        progressSeekBar = (SeekBar) findViewById(R.id.seekbarProgress);
        seekBarLayout = (LinearLayout) findViewById(R.id.seekBarLayout);
        seekBarApplyButton = (ImageView) findViewById(R.id.seekbarApply);
        // The activity itself handles the seek bar, and onProgressChanged reads effectMode to
        // decide what the bar changes.
        progressSeekBar.setOnSeekBarChangeListener(this);
        seekBarApplyButton.setOnClickListener(new SeekbarApplyListener(this));


        rootLayout.setOnClickListener(new HideMoreListener(this));
    }

    /**
     * Scales by densityDpi / 160, the baseline density; at 320 dpi the factor is 2, so the 45 dp
     * thumbnails become 90 px and the 5 dp margins become 10 px.
     */
    public float dpToPixels(float value) {
        DisplayMetrics metrics = this.getApplicationContext().getResources().getDisplayMetrics();
        return (metrics.densityDpi / 160f) * value;
    }

    /**
     * Reverses showMoreMenu: dismisses the popup, restores the off icon and spins the button from
     * 90 back to 0 degrees around its centre over 500 ms. It only acts while the popup is showing,
     * so repeated calls do not replay the animation.
     */
    final void collapseMoreMenu() {
        if (moreMenuPopup != null && moreButton != null) {
            if (moreMenuPopup.isShowing()) {
                moreMenuPopup.dismiss();
                moreButton.setImageResource(R.drawable.gn_more_off);
                moreButton.setRotation(0f);
                RotateAnimation rotate = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(500);
                moreButton.startAnimation(rotate);
            }
        }
    }

    /**
     * Requires loadCategoryImages to have filled fileNames and thumbnails with equal lengths. An
     * empty list leaves the previous thumbnails in place, while a non-empty one replaces them all.
     */
    @SuppressLint("NewApi") void populateThumbnails(String text) {
        if (fileNames.length != 0) {
            categoryTypesLayout.removeAllViews();
            for (int i = 0; i < fileNames.length; i++) {
                itemImage = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) dpToPixels(5),
                        (int) dpToPixels(5),
                        (int) dpToPixels(5),
                        (int) dpToPixels(5));
                itemImage.setLayoutParams(params);
                // Ids run from 3000 upward in thumbnail order; the third thumbnail gets 3002.
                itemImage.setId(3000 + i);
                // itemImage is overwritten on each pass, so after the loop the field refers to the
                // last thumbnail.
                itemImage.setImageBitmap(thumbnails[i]);

                itemImage.setBackgroundColor(Color.TRANSPARENT);


                categoryTypesLayout.addView(itemImage);

                itemImage.setOnClickListener(new AddStickerListener(this,
                        i));
            }
        }
    }

    void trackEvent(String category, String action, String label) {
        // The event is sent without a numeric value, since the fourth argument is null.
        analyticsTracker.send(MapBuilder.createEvent(category, action, label, null).build());
    }

    /**
     * Fills the three parallel arrays from one of two sources, chosen by the subcategory's
     * download status. For bundled stickers it reads the asset folder
     * designdroid/categories/<categoryName>/<englishName>. For any other status it reads the same
     * relative folder under savingPath. Each file is kept at full size and as a 45 dp square
     * thumbnail scaled without filtering and without keeping the aspect ratio.
     */
    final void loadCategoryImages(String categoryName,
                                  SubCategory category) {

        // source type 2 means the stickers are bundled in the assets
        if (category.getDownloadStatus() == 2) {

            AssetManager m = getAssets();
            String[] files = null;
            try {
                files = m.list("designdroid" + "/" + "categories" + "/"
                        + categoryName + "/" + category.getEnglishName());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The arrays are sized to the file count before decoding, so every index matches the
            // listing order from m.list.
            fileNames = new String[files.length];
            originalBitmaps = new Bitmap[files.length];
            thumbnails = new Bitmap[files.length];
            for (int i = 0; i < files.length; i++) {
                fileNames[i] = files[i];
                InputStream stream = null;

                try {
                    stream = getResources().getAssets()
                            .open("designdroid" + "/"
                                    + "categories" + "/" + categoryName + "/"
                                    + category.getEnglishName() + "/" + files[i]);

                } catch (IOException e) {
                    Log.w("EL", e);
                }

                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.w("EL", e);
                }
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                        (int) dpToPixels(45), (int) dpToPixels(45), false);
                thumbnails[i] = thumb;
                originalBitmaps[i] = bitmap;
            }
        } else {
            String saved_path = savingPath + "/" + categoryName + "/"
                    + category.getEnglishName();
            File file = new File(saved_path + File.separator);
            // listFiles returns null when the path is not a readable directory; in that case, or
            // for an empty folder, the three arrays keep whatever they held before.
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                fileNames = new String[files.length];
                originalBitmaps = new Bitmap[files.length];
                thumbnails = new Bitmap[files.length];
                for (int i = 0; i < files.length; i++) {
                    fileNames[i] = files[i].getName();
                    Bitmap bitmap = null;
                    Bitmap thumbnail = null;
                    // Default options apply no downsampling, so originalBitmaps holds each image
                    // at full resolution.
                    Options bOptions = new Options();
                    bitmap = BitmapFactory.decodeFile(files[i].getAbsolutePath(),
                            bOptions);
                    // A file that cannot be decoded is replaced by the placeholder drawable, so
                    // its index still lines up with fileNames.
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.img_placeholder);
                    }
                    thumbnail = Bitmap.createScaledBitmap(bitmap,
                            (int) dpToPixels(45), (int) dpToPixels(45), false);
                    thumbnails[i] = thumbnail;
                    originalBitmaps[i] = bitmap;
                }
            }
        }
    }

    /**
     * Needs createMoreMenu to have built the popup and does nothing otherwise. It drops the popup
     * 10 px below categoryRow, switches to the on icon and spins the button from 0 to 90 degrees
     * around its centre over 500 ms.
     */
    final void showMoreMenu() {
        if (moreMenuPopup != null && moreButton != null) {
            moreButton.setRotation(45f);
            moreMenuPopup.showAsDropDown(categoryRow, 0, 10);
            moreButton.setImageResource(R.drawable.gn_more_on);
            RotateAnimation rotate = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            moreButton.startAnimation(rotate);
        }
    }

    /**
     * Must run after subCategories is loaded, because the adapter is built over that list. The
     * popup is half the screen width. With more rows than DownloadState.maxVisibleMenuItems, the
     * height is capped at half the screen so the list scrolls; on a 1080x1920 screen that is 540
     * by 960 px.
     */
    final void createMoreMenu() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        moreMenuView = layoutInflater.inflate(R.layout.moremenu, null);
        moreMenuPopup = new PopupWindow(moreMenuView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        moreMenuList = (ListView) moreMenuView.findViewById(R.id.moreMenuList);

        moreMenuAdapter = new MoreListAdapter(this, subCategories,
                categoryType);
        moreMenuList.setAdapter(moreMenuAdapter);

        if (moreMenuAdapter.getCount() > DownloadState.maxVisibleMenuItems) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels / 2,
                    getResources().getDisplayMetrics().heightPixels / 2);
            moreMenuList.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels / 2,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            moreMenuList.setLayoutParams(params);
        }

    }

    public void loadSubCategory(SubCategory category) {
        // Loading happens asynchronously in LoadSubCategoryTask, which receives this activity and
        // the chosen subcategory.
        new LoadSubCategoryTask(this)
                .execute(category);
    }

    final void loadBannerAd() {
        // Switches the banner view to the secondary ad unit, with StickerBannerListener handling
        // its events, and requests a new ad.
        bannerAdView.setAdUnitId(DownloadState.secondaryBannerAdUnitId);
        bannerAdView.setBannerAdListener(new StickerBannerListener(this));
        bannerAdView.loadAd();
    }

    // hides the handles of every sticker placed above the base image
    final void hideOverlayControls() {
        // Index 0 is skipped, so only the views added after the first child are touched. Each of
        // these is expected to be a ViewGroup whose first child is a ViewGroup holding the delete,
        // resize and border views at positions 1, 2 and 3.
        int count = rootLayout.getChildCount();

        for (int i = 1; i < count; i++) {
            ViewGroup child = (ViewGroup) rootLayout.getChildAt(i);
            View root = child.getChildAt(0);
            View deleteButton = ((ViewGroup) root).getChildAt(1);
            View resizeButton = ((ViewGroup) root).getChildAt(2);
            View borderImage = ((ViewGroup) root).getChildAt(3);
            if (deleteButton != null) {
                deleteButton.setVisibility(View.GONE);
                // Resource id 0 removes the resize handle's background.
                resizeButton.setBackgroundResource(0);
                borderImage.setVisibility(View.GONE);

            }
        }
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

    @Override
    protected void onDestroy() {

        // Interstitial and banner resources are released before the superclass tears the activity
        // down.
        AdsManager.destroyInterstitial();
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Appends a pseudo entry, labelled Shop, to subCategories, so the list must already be loaded.
     * Group id -1 and download status -1 set it apart from real subcategories, and its category id
     * is the current categoryType.
     */
    final void addShopCategory() {
        SubCategory shopCategory = new SubCategory();
        shopCategory.setArabicName("\u00c7\u00e1\u00e3\u00ca\u00cc\u00d1");
        shopCategory.setEnglishName("Shop");
        shopCategory.setGroupId(-1);
        shopCategory.setCategoryId(categoryType);
        shopCategory.setDownloadStatus(-1);
        subCategories.add(shopCategory);
    }

}
