/*
 * Lets the user pick a background image from a category and preview it. onCreate binds the views
 * and starts InitialLoadTask, which reads the sub-categories and loads the first one through
 * loadCategoryImages. Back on the UI thread, that task shows the thumbnails, adds the shop entry
 * and builds the more menu. The parallel arrays fileNames, fullBitmaps and thumbBitmaps are shared
 * state: the loader tasks fill them off the UI thread, and showThumbnails and the thumbnail
 * listeners read them. The helper listener and task classes work directly on these package-private
 * fields.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.mopub.mobileads.MoPubView;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.AdsManager;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.Home;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.MoreListAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BackgroundActivity extends Activity{
	
	/**
	 * Spinner that both loader tasks show while category images are decoded.
	 */
	ProgressBar loadingBar;
	HorizontalScrollView scroller;
	ImageView thumbnailView;
	/**
	 * Parallel to fileNames, so index i in each array describes the same image; both branches of
	 * loadCategoryImages replace all three arrays together.
	 */
	Bitmap [] fullBitmaps, thumbBitmaps;
	/**
	 * Layout that ApplyClickListener snapshots as the final image; tapping it closes the more
	 * menu.
	 */
	RelativeLayout canvasLayout;
	ImageView previewImage;
	ProgressBar  imageLoadingBar;
	/**
	 * Root folder under which downloaded category folders are read.
	 */
	private String  savingPath;
	private String [] fileNames;
    SharedPreferences preferences;
    private EasyTracker tracker = null;
    CategoryStore categoryRepository;
    
    /**
     * Untyped list of SubCategory items from the repository; the shop entry is appended after the
     * first load.
     */
    ArrayList categories;
    private LinearLayout categoryLayout;
    private TableRow categoryRow;
    private View moreMenuView;
    ImageView moreButton;
    private ListView moreMenuList;
    PopupWindow moreMenuPopup;
    private MoreListAdapter menuAdapter;
    /**
     * Category type passed to the repository query, the menu adapter and the shop entry.
     */
    int categoryType = 1;
    private MoPubView adView, bannerAdView;
	/**
	 * Subfolder name used in both the asset path and the downloaded-files path.
	 */
	String folderName = "Background";
	FrameLayout cancelButton, submitButton;
	  MoPubView bannerAd;
	
	/**
	 * Sends one analytics event through the tracker, which onCreate sets, so calls must come after
	 * onCreate.
	 */
	void trackEvent(String category, String action, String label)
	{
		tracker.send(MapBuilder
				.createEvent(category, action, label, null).build());
	}
	
	/**
	 * Does nothing until setUpMoreMenu has created the popup. Otherwise it closes an open popup,
	 * restores the off icon and plays a 500 ms rotation of the button from 90 back to 0 degrees
	 * about its centre.
	 */
	final void hideMoreMenu() {
		if (moreMenuPopup == null || moreButton == null)
			return;
		else if (moreMenuPopup.isShowing()) {
			moreMenuPopup.dismiss();
			moreButton.setImageResource(R.drawable.gn_more_off);
			moreButton.setRotation(0);
			RotateAnimation rotate = new RotateAnimation(90, 0, RotateAnimation.RELATIVE_TO_SELF,
					0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(500);
			moreButton.startAnimation(rotate);
		}

	}
	/**
	 * Drops the popup 10 px below the category row, sets the button to 45 degrees and the on icon,
	 * and plays a 500 ms rotation from 0 to 90 degrees. Unlike hideMoreMenu it does not check
	 * isShowing; MoreButtonListener makes that check.
	 */
	final void showMoreMenu() {
		if (moreMenuPopup == null || moreButton == null)
			return;
		moreButton.setRotation(45);
		moreMenuPopup.showAsDropDown(categoryRow, 0, 10);

		moreButton.setImageResource(R.drawable.gn_more_on);

		RotateAnimation rotate = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(500);
		moreButton.startAnimation(rotate);

	}
	/**
	 * Binds the menu adapter to the current categories list, so it must run after categories is
	 * loaded and the shop entry is added, as InitialLoadTask does.
	 */
	final void setUpMoreMenu() {
		LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		moreMenuView = layoutInflater.inflate(R.layout.moremenu, null);
		moreMenuPopup = new PopupWindow(moreMenuView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		moreMenuList = (ListView) moreMenuView.findViewById(R.id.moreMenuList);
		
        menuAdapter = new MoreListAdapter(this, categories, categoryType);
        moreMenuList.setAdapter(menuAdapter);
        // long lists are capped at half the screen height
        if (menuAdapter.getCount() > DownloadState.maxVisibleMenuItems)
        {
        	// On a 1080 by 1920 px screen the list becomes 540 by 960 px; shorter lists get the
        	// same 540 px width and wrap their height.
        	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					getResources().getDisplayMetrics().widthPixels/2 ,
					getResources().getDisplayMetrics().heightPixels/2);
        	moreMenuList.setLayoutParams(lp);
        }
        else
        {
        	 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
 					getResources().getDisplayMetrics().widthPixels/2 ,
 					LinearLayout.LayoutParams.WRAP_CONTENT);
        	 moreMenuList.setLayoutParams(lp);
        }
        
       
	}
	
	 /**
	  * Appends a pseudo-category named Shop, with group id and download status both -1, to the end
	  * of categories.
	  */
	 final void addShopEntry() {
	    	SubCategory shop = new SubCategory();
	    	shop.setArabicName("\u00c7\u00e1\u00e3\u00ca\u00cc\u00d1");
	    	shop.setEnglishName("Shop");
	    	shop.setGroupId(-1);
	    	shop.setCategoryId(categoryType);
	    	shop.setDownloadStatus(-1);
	        categories.add(shop);
	    }
	 
    // status 2 means the category is bundled in the assets, otherwise it is read from the saving path
    final void loadCategoryImages(String folderName, SubCategory category) {
		String categoryName = category.getEnglishName();
		if(category.getDownloadStatus()==2){

			AssetManager assets = getAssets();

			String[] files = null;

			try {
				files = assets.list("designdroid/categories/" + folderName +"/"+ categoryName);
			} catch (IOException e) {
				e.printStackTrace();
			}

			fileNames = new String[files.length];
			fullBitmaps = new Bitmap[files.length];
			thumbBitmaps = new Bitmap[files.length];

			for (int i = 0; i < files.length; i++) {
				fileNames[i] = files[i];

				InputStream istr = null;
				try {
					istr = getResources().getAssets().open("designdroid/categories/" + folderName +"/"+ categoryName + "/" + files[i]);
				} catch (IOException e) {
					Log.w("EL", e);
				}

				Bitmap backgroundbitmap = BitmapFactory.decodeStream(istr);
				try {
					istr.close();
				} catch (IOException e) {
					Log.w("EL", e);
				}
				// Thumbnails are 45 dp squares scaled without filtering, whatever the source
				// aspect ratio; the full bitmap is kept unscaled for the preview.
				thumbBitmaps[i] = Bitmap.createScaledBitmap(backgroundbitmap, (int) dpToPx(45), (int) dpToPx(45), false);
				fullBitmaps[i] = backgroundbitmap;

			}
		}
		else{
			String folderPath = savingPath+"/"+folderName+"/"+ categoryName;
			// listFiles gives null when the folder is missing; with a null or empty listing, the
			// three arrays keep the previous category's contents.
			File[] items = new File(folderPath + File.separator).listFiles();

			if (items != null && items.length > 0) {

				fileNames = new String[items.length];
				fullBitmaps = new Bitmap[items.length];
				thumbBitmaps = new Bitmap[items.length];

				for (int i = 0; i < items.length; i++) {
					fileNames[i] = items[i].getName();

					BitmapFactory.Options options = new BitmapFactory.Options();
					Bitmap backgroundbitmap = BitmapFactory.decodeFile(items[i].getAbsolutePath(), options);

					// A file that fails to decode gets the placeholder drawable, so every index
					// still holds a bitmap.
					if (backgroundbitmap == null)
						backgroundbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_placeholder);

					thumbBitmaps[i] = Bitmap.createScaledBitmap(backgroundbitmap, (int) dpToPx(45), (int) dpToPx(45), false);
					fullBitmaps[i] = backgroundbitmap;

				}
			}
		}
	}
    
    /**
     * Scales by densityDpi over the 160 dpi baseline: 45 dp at 320 dpi is 90 px, and at 240 dpi it
     * is 67.5 px, which callers truncate to 67.
     */
    public float dpToPx(float dp) {
    	return (dp * (getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160f));
    }
    
    /**
     * Rebuilds the thumbnail strip from the shared arrays; when there are no files it returns
     * before removing views, so the previous strip stays.
     */
    void showThumbnails(String categoryName) {
		if(fileNames == null || fileNames.length ==0)
			return;  
        categoryLayout.removeAllViews();
        
        for (int i = 0; i < fileNames.length; i++) {
            thumbnailView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins((int)dpToPx(5), (int)dpToPx(5), (int)dpToPx(5), (int)dpToPx(5));
            thumbnailView.setLayoutParams(layoutParams);
            // View ids start at 3000, so thumbnail 2 gets id 3002.
            thumbnailView.setId(i + 3000);
                thumbnailView.setImageBitmap(thumbBitmaps[i]);
                thumbnailView.setBackgroundColor(android.graphics.Color.WHITE);
            categoryLayout.addView(thumbnailView);
            // The listener keeps index i and reads it against whichever arrays are current when
            // the click happens.
            thumbnailView.setOnClickListener(new ThumbnailClickListener(this, i) );
        }
	}

   
  /**
   * Each call runs a new CategoryLoadTask, which replaces the shared arrays during its background
   * step.
   */
  public void loadCategoryAsync(SubCategory category) {
		new CategoryLoadTask(this).execute(category);
}
  
	/**
	 * bannerAdView is the same view as adView, because both are found by R.id.adview. This retries
	 * that view with the secondary unit id and replaces the retrying listener with the logging
	 * one, so a failure leads to only one retry.
	 */
	final void loadBannerAd() {
		bannerAdView.setAdUnitId(DownloadState.secondaryBannerAdUnitId);
		bannerAdView.setBannerAdListener(new LoggingBannerListener(this));
		bannerAdView.loadAd();
	}
  
  @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent != null) {
			if (intent.getBooleanExtra("needRefreshAdapter", false)) {

				categories = categoryRepository.getSubCategories(categoryType, -1);
				menuAdapter.clear();
				addShopEntry();
				menuAdapter.addSubCategories(categories);
				menuAdapter.notifyDataSetChanged();

			}

		}
	}
  
  @Override
  public void onBackPressed() {
  	if (moreMenuPopup != null && moreMenuPopup.isShowing())
  		moreMenuPopup.dismiss();
  	super.onBackPressed();
  }
  
  
  @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.backgrounds);
		loadingBar = (ProgressBar) findViewById(R.id.loads);
        scroller = (HorizontalScrollView) findViewById(R.id.horizonatl_scroller);
        canvasLayout=(RelativeLayout)findViewById(R.id.relativelayout);
        previewImage=(ImageView)findViewById(R.id.final_layout);
        previewImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        categoryLayout = (LinearLayout)findViewById(R.id.categorytypesLinear);
        preferences = getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE);
        savingPath = preferences.getString("saving_path", "");
        imageLoadingBar =(ProgressBar)findViewById(R.id.imgholder_progbar);
        
        cancelButton = (FrameLayout) findViewById(R.id.btn_cancel);
		submitButton = (FrameLayout) findViewById(R.id.btn_submit);
		tracker = EasyTracker.getInstance(this);

		categoryRepository = new CategoryStore(this);

    	// This repository value replaces the preference value read above, and it is the one
    	// loadCategoryImages uses.
    	savingPath = categoryRepository.getValue("saving_path");	
    	// The apply and more buttons stay disabled until InitialLoadTask's onPostExecute enables
    	// them, once images and the menu exist.
    	submitButton.setEnabled(false);
		
		// The task's onPostExecute runs on the UI thread after onCreate returns, so the views
		// assigned below are set by then.
		new InitialLoadTask(this).execute(folderName);
        categoryRow = (TableRow) findViewById(R.id.TBRowcategory);
        moreButton = (ImageView)findViewById(R.id.morebuttonmenu);
        moreButton.setEnabled(false);
        moreButton.setOnClickListener(new MoreButtonListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
		submitButton.setOnClickListener(new ApplyClickListener(this));
		adView = (MoPubView)findViewById(R.id.adview);
		// Primary banner unit; on failure RetryBannerListener falls back to the secondary one.
		adView.setAdUnitId(DownloadState.bannerAdUnitId);
		
		adView.setBannerAdListener(new RetryBannerListener(this));
		
		// Refreshes only when at least Home.interstitialInterval has passed since Home.lastInterstitialTime.
		if (System.currentTimeMillis() - Home.lastInterstitialTime >= Home.interstitialInterval)
		{
			AdsManager.showInterstitial();
		}
		
		// Same id as adView, so both fields hold the same banner view.
		bannerAdView = (MoPubView)findViewById(R.id.adview);
		
		AdsManager.currentActivity = BackgroundActivity.this;
		AdsManager.interstitialShown = false;
		
        // Tapping the canvas closes the more menu.
        canvasLayout.setOnClickListener(new HideMenuClickListener(this));
  
	}
  
  @Override
  protected void onDestroy() {
		// Matches the AdsManager.currentActivity assignment made in onCreate.
		AdsManager.destroyInterstitial();
		// bannerAdView refers to this same view, so this one destroy covers both fields.
		adView.destroy();
		super.onDestroy();
	}
  
  @Override
	protected void onStart() {
		super.onStart();
		// Starts tracking on the tracker from EasyTracker.getInstance; onStop makes the paired call.
		EasyTracker.getInstance(this).activityStart(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the activityStart call in onStart.
		EasyTracker.getInstance(this).activityStop(this);
	}

}
