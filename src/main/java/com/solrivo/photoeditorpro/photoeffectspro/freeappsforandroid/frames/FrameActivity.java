/*
 * Shows the editor's current step, read from temp_folder under the preferences' saving_path, in an
 * ImageView whose placement is the static imageMatrix. It offers frames from the packs of category
 * 4 that CategoryStore holds. loadFrameSet fills the parallel arrays fileNames, frameBitmaps and
 * thumbnails for one pack, and showCategoryItems turns them into a strip of clickable thumbnails.
 * The pack list is a PopupWindow over a MoreListAdapter, refilled from the store when a child
 * screen reports changed packs. Most taps go to listener classes that are given the activity.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Frames screen: lays a chosen frame over the edited photo, lets the photo be moved, pinched,
 * turned and rotated under it, and saves the composed view on apply.
 */
public class FrameActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
    /** The photo's matrix, shared with TouchZoomListener, which changes it in place. */
    public static Matrix imageMatrix = new Matrix();
    /**
     * This is the preferences file whose saving_path locates the editor's photo. Pack folders use
     * the saving_path stored in CategoryStore instead.
     */
    SharedPreferences prefs;
    /**
     * This is the category folder name passed to LoadCategoriesTask. It equals
     * CategoryStore.FOLDERS[3], the entry for categoryId 4.
     */
    String frameSet = "Frames";
    ProgressBar progressBar;
    HorizontalScrollView scroller;
    ImageView originalImageView;
    LinearLayout frameOptionsLayout;
    private LinearLayout resetButton, rotateButton, hflipButton, vflipButton;
    FrameLayout cancelButton, applyButton;
    RelativeLayout frameView;
    CategoryStore frameStore;
    /**
     * These are parallel to fileNames: thumbnails[i] is a 45 dp square copy of frameBitmaps[i].
     */
    Bitmap[] thumbnails, frameBitmaps;
    Bitmap originalBitmap;
    ImageView frameImage;
    SeekBar seekBar;
    LinearLayout seekBarLayout;
    private ImageView seekBarApplyButton;
    /**
     * Stays null until a pack has loaded, and showCategoryItems treats null or empty as nothing to
     * show.
     */
    private String[] fileNames;
    /**
     * Taken from CategoryStore, not from prefs; downloaded packs are read below it.
     */
    private String savingPath;
    /**
     * Handed to MainEditor.backToEditor on back.
     */
    boolean changed = false;
    private TableRow categoryRow;
    ListView moreMenuList;
    private MoreListAdapter moreMenuAdapter;
    /**
     * Holds the category's stored packs followed by the Shop row. It is given to moreMenuAdapter
     * when the menu is built.
     */
    ArrayList subCategories;
    /**
     * This is the Frames id: FOLDERS[categoryId - 1] is "Frames".
     */
    int categoryId = 4;
    PopupWindow moreMenuPopup;
    private View moreMenuView;
    ImageView categoryButton;
    private MoPubView topAdView;
    private MoPubView bottomAdView;
    private EasyTracker tracker = null;

    /**
     * Rebuilds the strip of frame thumbnails, one FrameSelectListener each.
     */
    static void showCategoryItems(FrameActivity activity, String selectedCategory) {
        // When no pack has loaded, nothing is removed, so any earlier strip stays on screen.
        if (activity.fileNames == null || activity.fileNames.length == 0) {
            return;
        }
        activity.frameOptionsLayout.removeAllViews();

        for (int i = 0; i < activity.fileNames.length; i++) {
            ImageView itemImage = new ImageView(activity);

            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are 5 dp on each side, which is 10 px on a 320 dpi screen.
            layout.setMargins((int) activity.dpToPx(5), (int) activity.dpToPx(5), (int) activity.dpToPx(5), (int) activity.dpToPx(5));
            itemImage.setLayoutParams(layout);
            // View ids start at 3000, so the item at index i has id 3000 + i.
            itemImage.setId(i + 3000);
            itemImage.setImageBitmap(activity.thumbnails[i]);
            itemImage.setBackgroundColor(Color.WHITE);
            activity.frameOptionsLayout.addView(itemImage);

            // Each listener is given i, the same index into fileNames and frameBitmaps.
            itemImage.setOnClickListener(new FrameSelectListener(activity, i));
        }
    }

    /**
     * Fills fileNames, frameBitmaps and thumbnails for one subcategory, off the UI thread. Download
     * status 2 reads from the bundled assets, and any other status reads from the saving path.
     */
    static void loadFrameSet(FrameActivity activity, String selectedCategory, SubCategory subCategory) {
        // CategoryStore creates bundled asset packs with status 2. Downloaded packs (status 1) and
        // any other status are read from disk.
        if (subCategory.getDownloadStatus() == 2) {
            AssetManager assetManager = activity.getAssets();
            // This is the same asset layout CategoryStore lists when it creates the bundled rows.
            String folder = "designdroid/categories/" + selectedCategory + "/" + subCategory.getEnglishName();
            String files[] = null;
            try {
                files = assetManager.list(folder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // All three arrays are replaced together, so their lengths and indices stay aligned.
            activity.fileNames = new String[files.length];
            activity.frameBitmaps = new Bitmap[files.length];
            activity.thumbnails = new Bitmap[files.length];

            for (int i = 0; i < files.length; i++) {
                activity.fileNames[i] = files[i];
                InputStream ims = null;
                try {
                    ims = assetManager.open(folder + "/" + files[i]);
                } catch (IOException ex) {
                    Log.w("FL", ex);
                }
                Bitmap newBitmap = BitmapFactory.decodeStream(ims);
                // The thumbnail is scaled to a fixed square without filtering, so the aspect ratio
                // is not kept. The full bitmap is kept for the overlay.
                activity.thumbnails[i] = Bitmap.createScaledBitmap(newBitmap, (int) activity.dpToPx(45), (int) activity.dpToPx(45), false);
                activity.frameBitmaps[i] = newBitmap;
            }
        } else {
            // This matches the folder SubCategoryDownloader writes into:
            // <savingPath>/<Folder>/<englishName>.
            File[] flist = new File(activity.savingPath + "/" + selectedCategory + "/" + subCategory.getEnglishName()).listFiles();
            // An empty or unreadable folder leaves the previous pack's frames in place.
            if (flist != null && flist.length > 0) {
                activity.fileNames = new String[flist.length];
                activity.frameBitmaps = new Bitmap[flist.length];
                activity.thumbnails = new Bitmap[flist.length];

                for (int i = 0; i < flist.length; i++) {
                    activity.fileNames[i] = flist[i].getName();
                    Bitmap newBitmap = BitmapFactory.decodeFile(flist[i].getAbsolutePath());
                    // A file that does not decode gets the placeholder image, so every index still
                    // holds a bitmap.
                    if (newBitmap == null) {
                        newBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_placeholder);
                    }
                    activity.thumbnails[i] = Bitmap.createScaledBitmap(newBitmap, (int) activity.dpToPx(45), (int) activity.dpToPx(45), false);
                    activity.frameBitmaps[i] = newBitmap;
                }
            }
        }
    }

    final void hideMoreMenu() {
        // Nothing happens unless the popup and the button both exist and the popup is showing.
        // Closing it restores the off icon and spins the button from 90 back to 0 degrees over 500
        // ms.
        if (moreMenuPopup != null && categoryButton != null)
            if (moreMenuPopup.isShowing()) {
                moreMenuPopup.dismiss();
                categoryButton.setImageResource(R.drawable.gn_more_off);
                categoryButton.setRotation(0);

                // The pivot is the button's own centre (0.5, 0.5 of its size).
                RotateAnimation rotate = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(500);
                categoryButton.startAnimation(rotate);
            }
    }

    final void showMoreMenu() {
        if (moreMenuPopup != null && categoryButton != null) {
            // The button is left at a static 45 degree tilt, which hideMoreMenu resets to 0. The
            // spin animation plays on top of that tilt.
            categoryButton.setRotation(45);

            // Drops the popup 10 px below the category row.
            moreMenuPopup.showAsDropDown(categoryRow, 0, 10);

            categoryButton.setImageResource(R.drawable.gn_more_on);

            RotateAnimation rotate = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            categoryButton.startAnimation(rotate);
        }
    }

    /**
     * Builds the popup list of frame packs, capped at half the screen height when it is long.
     */
    final void createMoreMenu() {
        final LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        moreMenuView = layoutInflater.inflate(R.layout.moremenu, null);
        moreMenuPopup = new PopupWindow(moreMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreMenuList = (ListView) moreMenuView.findViewById(R.id.moreMenuList);
        // The adapter gets the current subCategories and categoryId. onActivityResult later
        // refills the same adapter through clear and addSubCategories.
        moreMenuAdapter = new MoreListAdapter(this, subCategories, categoryId);
        moreMenuList.setAdapter(moreMenuAdapter);

        // For example, with maxVisibleMenuItems 5, six rows on a 1080 x 1920 screen give a 540 x
        // 960 list. Five rows or fewer keep width 540 with a wrapped height.
        if (moreMenuAdapter.getCount() > DownloadState.maxVisibleMenuItems) {
            moreMenuList.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, getResources().getDisplayMetrics().heightPixels / 2));
        } else {
            moreMenuList.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Called after the top banner fails to load, to try once more with the secondary ad unit.
     */
    final void retryBannerAd() {
        // The banner listener changes from FrameBannerRetryListener to LoggingBannerAdListener
        // along with the unit id, before the load.
        bottomAdView.setAdUnitId(DownloadState.secondaryBannerAdUnitId);
        bottomAdView.setBannerAdListener(new LoggingBannerAdListener(this));
        bottomAdView.loadAd();
    }

    /**
     * Adds the "Shop" row as the last subcategory: group id -1 and download status -1.
     */
    final void addShopCategory() {
        SubCategory categoryShop = new SubCategory();
        categoryShop.setArabicName("\u00c7\u00e1\u00e3\u00ca\u00cc\u00d1");
        categoryShop.setEnglishName("Shop");
        categoryShop.setGroupId(-1);
        categoryShop.setCategoryId(categoryId);
        categoryShop.setDownloadStatus(-1);
        // Appended at the end, so the Shop row follows every stored pack in the menu.
        subCategories.add(categoryShop);
    }

    /**
     * Puts the photo back in place: unrotated, and scaled to fit only when it is larger than the
     * screen (wide images fit the screen width, the others 70% of its height).
     */
    final void refreshImage() {
        // For example, on a 1080 x 1920 screen a 2000 x 1500 photo is wider than tall, so it
        // scales by 1080 / 2000 = 0.54 to 1080 x 810. A 1500 x 3000 photo scales by 1920 * 0.7 /
        // 3000 = 0.448 to 672 x 1344. Square photos take the height branch, and photos within the
        // screen keep scale 1.
        int imageHeight = originalBitmap.getHeight();
        int imageWidth = originalBitmap.getWidth();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenHeight = metrics.heightPixels;
        float screenWidth = metrics.widthPixels;

        // The shared matrix may hold earlier moves and pinches from TouchZoomListener. Resetting
        // it first keeps the new scale from stacking on top of them.
        imageMatrix.reset();
        if (imageHeight > screenHeight || imageWidth > screenWidth) {
            final float ratioX = screenWidth / imageWidth;
            final float ratioY = (screenHeight * 0.7f) / imageHeight;
            if (imageWidth > imageHeight) {
                imageMatrix.postScale(ratioX, ratioX);
            } else {
                imageMatrix.postScale(ratioY, ratioY);
            }
        }
        originalImageView.setImageMatrix(imageMatrix);
        // The seek bar turns the view itself, not the matrix, so that rotation has to be cleared
        // separately.
        originalImageView.setRotation(0);
    }

    public float dpToPx(float dp) {
        Context context = getApplicationContext();
        Resources r = context.getResources();
        int densityDpi = r.getDisplayMetrics().densityDpi;
        // The baseline is 160 dpi: 45 dp at 480 dpi gives 135 px. The result is a float, and
        // callers cast it to int, which drops the fraction.
        return (dp * (densityDpi / 160f));
    }

    public void loadCategory(SubCategory subCategory) {
        // Every call starts a new AsyncTask for the chosen pack.
        new LoadFrameTask(this).execute(subCategory);
    }

    void trackEvent(String category, String action, String label) {
        // Sends a Google Analytics event with no value through the tracker set in onCreate.
        this.tracker.send(MapBuilder.createEvent(category, action, label, null).build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Set by the preview and the shop when packs changed; the list is read again and gets its
        // Shop row back.
        if ((data != null) && (data.getBooleanExtra("needRefreshAdapter", false))) {
            // Status -1 returns packs of every status, with bundled and downloaded packs first.
            subCategories = frameStore.getSubCategories(categoryId, -1);
            // The adapter is emptied before refilling. subCategories is a fresh list from the
            // store, so the Shop row is appended exactly once.
            moreMenuAdapter.clear();
            addShopCategory();
            moreMenuAdapter.addSubCategories(subCategories);
            moreMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if ((moreMenuPopup != null) && (moreMenuPopup.isShowing()))
            moreMenuPopup.dismiss();
        // The editor is told whether a frame was applied, whether or not the menu was open.
        MainEditor.backToEditor(this, changed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.frames);

        progressBar = (ProgressBar) findViewById(R.id.loads);
        scroller = (HorizontalScrollView) findViewById(R.id.horizonatl_scroller);
        originalImageView = (ImageView) findViewById(R.id.final_layout);
        originalImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        frameOptionsLayout = (LinearLayout) findViewById(R.id.categorytypesLinear);
        // This is the same preferences file DownloadState.saveBitmap reads for saving_path.
        prefs = getSharedPreferences("designdroidprefs", MODE_PRIVATE);

        this.tracker = EasyTracker.getInstance(this);
        // Makes this screen the interstitial host and clears the shown flag before the interval
        // check at the end of onCreate.
        AdsManager.currentActivity = this;
        AdsManager.interstitialShown = false;

        resetButton = (LinearLayout) findViewById(R.id.reset_btn);
        rotateButton = (LinearLayout) findViewById(R.id.rotate_btn);
        hflipButton = (LinearLayout) findViewById(R.id.hflip_btn);
        vflipButton = (LinearLayout) findViewById(R.id.vflip_btn);
        cancelButton = (FrameLayout) findViewById(R.id.btn_cancel);
        applyButton = (FrameLayout) findViewById(R.id.btn_submit);
        seekBar = (SeekBar) findViewById(R.id.seekbarProgress);
        seekBarLayout = (LinearLayout) findViewById(R.id.seekBarLayout);
        seekBarApplyButton = (ImageView) findViewById(R.id.seekbarApply);

        // The rotate bar turns the photo by its value in degrees.
        seekBar.setMax(360);
        seekBar.setOnSeekBarChangeListener(this);
        seekBarApplyButton.setOnClickListener(new SeekBarApplyListener(this));

        // The photo being edited is the editor's shown step.
        String photoPath = prefs.getString("saving_path", "/sdcard/designdroid/") + "/" + "temp_folder" + "/" + DownloadState.imageIndex + ".png";
        originalBitmap = BitmapFactory.decodeFile(new File(photoPath).getAbsolutePath());

        frameStore = new CategoryStore(this);
        savingPath = frameStore.getValue("saving_path");
        // Fetches the packs of frameSet in the background while the rest of the screen is set up.
        // frameStore and savingPath are already assigned when it starts.
        new LoadCategoriesTask(this).execute(frameSet);
        categoryRow = (TableRow) findViewById(R.id.TBRowcategory);
        categoryButton = (ImageView) findViewById(R.id.morebuttonmenu);
        frameView = (RelativeLayout) findViewById(R.id.relative_layout);
        originalImageView.setImageBitmap(originalBitmap);
        // Fits the photo before touch handling begins. TouchZoomListener then edits imageMatrix in
        // place.
        refreshImage();
        originalImageView.setOnTouchListener(new TouchZoomListener());
        // Both stay disabled until LoadCategoriesTask has shown the first pack.
        categoryButton.setEnabled(false);
        applyButton.setEnabled(false);
        categoryButton.setOnClickListener(new MoreButtonListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        rotateButton.setOnClickListener(new RotateClickListener(this));
        vflipButton.setOnClickListener(new VerticalFlipClickListener(this));
        hflipButton.setOnClickListener(new HorizontalFlipClickListener(this));
        cancelButton.setOnClickListener(new ApplyCancelClickListener(this));
        applyButton.setOnClickListener(new ApplyFrameClickListener(this));
        scroller.getViewTreeObserver().addOnScrollChangedListener(new ScrollToastListener(this));

        topAdView = (MoPubView) findViewById(R.id.adview);
        bottomAdView = (MoPubView) findViewById(R.id.adview);
        topAdView.setAdUnitId(DownloadState.bannerAdUnitId);
        topAdView.setBannerAdListener(new FrameBannerRetryListener(this));
        topAdView.loadAd();
        // An interstitial is due once interstitialInterval ms have passed since the last one.
        // showInterstitial stamps Home.lastInterstitialTime, which restarts the wait.
        if (System.currentTimeMillis() - Home.lastInterstitialTime >= Home.interstitialInterval) {
            AdsManager.showInterstitial();
        }

        // A tap on the frame area goes to HideMoreListener.
        frameView.setOnClickListener(new HideMoreListener(this));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress from 0 to 360 turns the view about its centre by that many degrees, apart from
        // any turn already in imageMatrix.
        originalImageView.setRotation(progress);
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
        // The analytics session starts and stops with the activity's visible lifetime.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
