/*
 * A full-screen Android editor for placing text boxes over an image. The image is a temporary PNG
 * chosen by DownloadState.imageIndex. onCreate decodes that image, creates the CategoryStore and
 * saving path, starts TextLoadTask and then calls initViews. initViews builds the tool strip and
 * adds the first text boxes. Font buttons come from either bundled assets or a download folder:
 * loadFontFileNames fills fontFileNames, and loadFonts turns each name into a styled button. Text
 * boxes are MovableTextView instances tracked in textViews and in the static textVisibility map,
 * and only one at a time is the selectedText with a border. Around this sit a colour-picker
 * dialog, a popup menu of subcategories ending in a shop entry, banner ads and analytics events.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.mopub.mobileads.MoPubView;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.AdsManager;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.Home;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.MoreListAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

@SuppressLint({ "SdCardPath", "UseSparseArrays" }) public class TextActivity extends Activity
{
	//@formatter:off
	public static Context activeInstance;
	// Set in initViews and cleared in onDestroy only if this instance is still activeInstance.
	public static FrameLayout workArea;
	// Keyed by text view id. Each new box is entered as false, and the map is recreated on every
	// onCreate.
	public static HashMap textVisibility;
	
	// Width in pixels of the decoded source image, copied in initViews.
	public static int bitmapWidth = 0;
	
	FrameLayout mainLayout;
	ColorPicker colorPicker;
	private SVBar svBar;
	private OpacityBar opacityBar;
	private SaturationBar saturationBar;
	private ValueBar valueBar;
	private MoPubView bannerAd;
	private MoPubView bannerAdSecond;
	SeekBar seekBar;
	private TableRow categoryRow;
	private LinearLayout toolItemLayout;
	PopupWindow moreMenuPopup;
	private View moreMenuView;
	private String[] fontFileNames;
	private int[] toolIcons;
	private Typeface currentTypeface;
	private String categoryPath;
	private String savingPath;
	CategoryStore dataStore;
	LinearLayout seekBarLayout;
	private ImageView seekBarApplyButton;
	TextView seekBarTitle;
	ImageView moreButton;
	private MoreListAdapter moreMenuAdapter;
	List subCategories;
	private int[] toolLabels;
	ImageView toolIcon;
	FrameLayout closeButton;
	FrameLayout applyButton;
	ListView moreMenuList;
	Bitmap sourceBitmap;
	ProgressBar loadingBar;
	HorizontalScrollView toolScroller;
	
	int pickedColor;
	ImageView imageHolder;
	SharedPreferences prefs;
	int workAreaWidth;
	int workAreaHeight;
	String fontFolder;
	private Button fontButton;
	private LinearLayout toolsLayout;
	LinearLayout categoryTypesLayout;
	// Incremented before each use, so the first box gets id 301 and the second 302.
	int nextViewId = 300;
	// The three channels start at 255 each.
	int colorRed = 255;
	int colorGreen = 255;
	int colorBlue = 255;
	int currentProgress = 0;
	// 0 = size, 1 = alpha, 2 = rotation, as SeekBarProgressListener reads it.
	int seekBarMode = 0;
	// 0 = text colour, 1 = shadow colour, as ColorDialogOkListener reads it.
	int colorTarget = 0;
	// Category folder name used in the asset font paths and passed to TextLoadTask.
	String fontsCategory = "Fonts";
	MovableTextView selectedText = null;
	int selectedToolId = -1;
	// Passed to MainEditor.backToEditor when the user goes back.
	boolean changed = false;
	// Category id used for the shop entry, the more-menu adapter and the CategoryStore reload.
	int shopCategoryId = 3;
	private EasyTracker tracker = null;
	
	// Holds every MovableTextView added, including the hidden first one.
	ArrayList textViews = new ArrayList();
	
	private void initViews()
	{
		closeButton = (FrameLayout)findViewById(R.id.closebutton);
		applyButton = (FrameLayout)findViewById(R.id.applybutton);
		moreButton = (ImageView)findViewById(R.id.morebuttonmenu);
		// Stays disabled here; nothing in this method turns it back on.
		moreButton.setEnabled(false);
		
		categoryRow = (TableRow)findViewById(R.id.TBRowcategory);
		toolsLayout = (LinearLayout)findViewById(R.id.toolslinearview);
		mainLayout = (FrameLayout)findViewById(R.id.Mainlinearview);
		workArea = (FrameLayout)findViewById(R.id.work_area);
		// Registered before any text view exists, so LayoutSizeListener can react once the work
		// area has been measured.
		workArea.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
		
		categoryTypesLayout = (LinearLayout)findViewById(R.id.categorytypesLinear);
		imageHolder = (ImageView)findViewById(R.id.imgHolder);
		
		toolIcons = new int[] { R.drawable.bb_main_text_btn, R.drawable.tob_bar_resize_btn, R.drawable.tob_bar_rotate_r_btn, R.drawable.tob_bar_color_btn,
				R.drawable.top_bar_opacity_btn, R.drawable.tob_bar_shadow_btn, R.drawable.tob_bar_hflip_btn, R.drawable.top_bar_vflip_btn, };
		
		toolLabels = new int[] { R.string.tbAddText, R.string.tbResize, R.string.tbRotateText, R.string.tbcolor, R.string.opcity, R.string.tbShadow,
				R.string.tbFlipHorizontal, R.string.tbFlipVertical };
		
		toolScroller = (HorizontalScrollView)findViewById(R.id.horizonatl_scroller);
		// Needs sourceBitmap already decoded, because getWidth on the next line would fail on
		// null.
		imageHolder.setImageBitmap(sourceBitmap);
		bitmapWidth = sourceBitmap.getWidth();
		
		// The tool strip is built before any text box, so its click listeners exist from the
		// start.
		setupToolBar();
		// The first box (id 301) is created and immediately hidden. The second call then makes a
		// visible box (id 302) the selected one.
		addNewTextView(false);
		hideSelectedText();
		
		addNewTextView(true);
		moreButton.setOnClickListener(new MoreButtonListener(this));
		seekBar = (SeekBar)findViewById(R.id.seekbarProgress);
		seekBarLayout = (LinearLayout)findViewById(R.id.seekBarLayout);
		seekBarTitle = (TextView)findViewById(R.id.seekbartitle);
		seekBarApplyButton = (ImageView)findViewById(R.id.seekbarApply);
		seekBarApplyButton.setOnClickListener(new SeekBarApplyListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
		closeButton.setOnClickListener(new CloseButtonListener(this));
		applyButton.setOnClickListener(new ApplyButtonListener(this));
	}
	
	final void loadFontFileNames(String categoryName, SubCategory subCategory)
	{
		// Status 2 reads names from the bundled assets and status 1 from the download folder. Any
		// other status, such as the shop entry's -1, leaves fontFileNames as it was.
		if(subCategory.getDownloadStatus() == 2)
		{
			AssetManager mgr = getAssets();
			String[] list = null;
			
			try
			{
				// The asset path is designdroid/categories/<categoryName>/<englishName>.
				list = mgr.list("designdroid/categories/" + categoryName + "/" + subCategory.getEnglishName());
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			
			fontFileNames = new String[list.length];
			for(int i = 0; i < list.length; i++)
			{
				fontFileNames[i] = list[i];
			}
		}
		else if(subCategory.getDownloadStatus() == 1)
		{
			categoryPath = savingPath + "/" + categoryName + "/" + subCategory.getEnglishName();
			File fontsFolder = new File(categoryPath + File.separator);
			// A missing folder returns early and keeps the previous fontFileNames, so loadFonts
			// then shows the earlier list.
			if(!fontsFolder.exists())
				return;
			
			File[] file_array = fontsFolder.listFiles();
			fontFileNames = new String[file_array.length];
			for(int i = 0; i < file_array.length; i++)
			{
				fontFileNames[i] = file_array[i].getName();
			}
		}
	}
	
	private void addNewTextView(boolean isInitial)
	{
		nextViewId += 1;
		deselectText();
		MovableTextView newTextView = new MovableTextView(this, nextViewId);
		newTextView.setId(nextViewId);
		mainLayout.addView(newTextView);
		selectedText = newTextView;
		textVisibility.put(nextViewId, false);
		textViews.add(newTextView);
		trackEvent("Text Screen", "button_pressed", "Add new Text");
	}
	
	final void showFonts(boolean addText)
	{
		// The add-text tool brings the font strip back and adds a new text box to type in.
		categoryTypesLayout.setVisibility(View.VISIBLE);
		if(addText)
			addNewTextView(false);
	}
	
	final void hideMoreMenu()
	{
		if(moreMenuPopup != null && moreButton != null && moreMenuPopup.isShowing())
		{
			moreMenuPopup.dismiss();
			moreButton.setImageResource(R.drawable.gn_more_off);
			moreButton.setRotation(0);
			RotateAnimation rotate = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(500);
			moreButton.startAnimation(rotate);
		}
	}
	
	final void loadFonts(SubCategory subCategory)
	{
		// Always built from the literal "Fonts" folder, whatever category loadFontFileNames used.
		fontFolder = savingPath + "/" + "Fonts" + "/" + subCategory.getEnglishName();
		
		// If there are no fonts then return
		if(fontFileNames == null || fontFileNames.length == 0)
			return;
		
		// Old font buttons are removed only once a non-empty name list is known, so an empty
		// category leaves the strip unchanged.
		categoryTypesLayout.removeAllViews();
		
		for(int i = 0; i < fontFileNames.length; i++)
		{
			try
			{
				if(subCategory.getDownloadStatus() == 2)
				{
					currentTypeface = Typeface.createFromAsset(getAssets(), "designdroid/categories/" + fontsCategory + "/" + subCategory.getEnglishName() + "/"
							+ fontFileNames[i]);
					trackEvent("Text Screen", "Font_Loads", "Font_Loads (2)");
				}
				else if(subCategory.getDownloadStatus() == 1)
				{
					// Uses fontFolder, so the file names must come from the same subcategory's
					// download folder.
					currentTypeface = Typeface.createFromFile(fontFolder + "/" + fontFileNames[i]);
					trackEvent("Text Screen", "Font_Loads", "Font_Loads (1)");
				}
				
				// A status other than 1 or 2 keeps the previous loop's typeface. Only a null one
				// falls back to a fixed bundled font.
				if(currentTypeface == null)
					currentTypeface = Typeface.createFromAsset(getAssets(), "designdroid/categories/" + fontsCategory + "/Arabic Collection/a-salama.ttf");
				
				fontButton = new Button(this);
				// Ids start at 3000, so the third font button gets 3002.
				fontButton.setId(3000 + i);
				XmlResourceParser fontParser = getResources().getXml(R.drawable.category_txt);
				
				try
				{
					ColorStateList csl = ColorStateList.createFromXml(getResources(), fontParser);
					fontButton.setTextColor(csl);
				}
				catch(XmlPullParserException e)
				{
					e.printStackTrace();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
				// The parser is closed even when parsing the colour list failed, because both
				// exceptions are caught above.
				fontParser.close();
				
				fontButton.setBackgroundResource(R.color.moremenucolor);
				
				// Arabic collections show an Arabic sample word and all others show "sample", so
				// the preview matches the script.
				if(subCategory.getEnglishName().contains("Arabic") || subCategory.getArabicName().contains("عربي"))
				{
					fontButton.setText("نموذج");
				}
				else
					fontButton.setText("sample");
				
				android.widget.TableRow.LayoutParams params_wc = new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT,
						android.widget.TableRow.LayoutParams.MATCH_PARENT);
				fontButton.setLayoutParams(params_wc);
				fontButton.setTypeface(currentTypeface);
				fontButton.setTextSize(20);
				
				categoryTypesLayout.addView(fontButton);
				// Each listener keeps its own typeface, because currentTypeface is overwritten on
				// the next pass.
				fontButton.setOnClickListener(new TypefaceClickListener(this, currentTypeface));
			}
			catch(Exception e)
			{
				// A failure here skips only this font's button, and the loop carries on with index
				// i + 1.
				e.printStackTrace();
				Log.d("font exception:", String.valueOf(i));
			}
		}
	}
	
	final void showMoreMenu()
	{
		if(moreMenuPopup != null && moreButton != null)
		{
			// The popup is shown even if it is already showing; hideMoreMenu checks isShowing but
			// this method does not.
			moreButton.setRotation(45);
			moreMenuPopup.showAsDropDown(categoryRow, 0, 10);
			moreButton.setImageResource(R.drawable.gn_more_on);
			// Turns the button from 0 to 90 degrees over 500 ms; hideMoreMenu plays the reverse
			// turn.
			RotateAnimation rotate = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(500);
			moreButton.startAnimation(rotate);
		}
	}
	
	@SuppressLint("InflateParams")
	final void setupMoreMenu()
	{
		LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		moreMenuView = layoutInflater.inflate(R.layout.moremenu, null);
		moreMenuPopup = new PopupWindow(moreMenuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		moreMenuList = (ListView)moreMenuView.findViewById(R.id.moreMenuList);
		// Built from subCategories as they are now, so the shop entry must already be in the list
		// to appear.
		moreMenuAdapter = new MoreListAdapter(this, subCategories, shopCategoryId);
		moreMenuList.setAdapter(moreMenuAdapter);
		
		// Long lists get a fixed height of half the screen so they scroll. On a 1080 by 1920
		// display that is 540 by 960 pixels; shorter lists keep the same width but wrap their
		// height.
		if(moreMenuAdapter.getCount() > DownloadState.maxVisibleMenuItems)
		{
			LinearLayout.LayoutParams param_cs2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, getResources()
					.getDisplayMetrics().heightPixels / 2);
			moreMenuList.setLayoutParams(param_cs2);
		}
		else
		{
			LinearLayout.LayoutParams param_cs1 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, LayoutParams.WRAP_CONTENT);
			moreMenuList.setLayoutParams(param_cs1);
		}
	}
	
	private void setupToolBar()
	{
		TableRow.LayoutParams params_mp = null;
		
		// 35 dp in pixels, used as right-hand spacing; at density 2 this is 70 px.
		int widthOfTextview = DownloadState.dpToPx(35, this);
		
		for(int i = 0; i < toolIcons.length; i++)
		{
			toolItemLayout = new LinearLayout(this);
			toolItemLayout.setOrientation(LinearLayout.VERTICAL);
			toolIcon = new ImageView(this);
			// The item's id is its index 0 to 7, which setToolClickListener later looks up.
			// toolIcons and toolLabels must therefore stay parallel and equal in length.
			toolItemLayout.setId(i);
			toolIcon.setImageResource(toolIcons[i]);
			toolItemLayout.setPadding(0, 5, widthOfTextview, 0);
			params_mp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
			params_mp.gravity = Gravity.CENTER_VERTICAL;
			toolItemLayout.setLayoutParams(params_mp);
			
			TextView tooTextView = new TextView(this);
			tooTextView.setGravity(Gravity.CENTER);
			tooTextView.setText(getString(toolLabels[i]));
			tooTextView.setTextColor(getResources().getColor(R.color.toolBarsbackcolor));
			tooTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toolBartextSize));
			
			toolItemLayout.addView(toolIcon);
			toolItemLayout.addView(tooTextView);
			toolsLayout.addView(toolItemLayout);
		}
		// Listeners are attached in a second pass, once every item is in toolsLayout, because
		// setToolClickListener finds items with findViewById.
		for(int i = 0; i < toolIcons.length; i++)
			setToolClickListener(i);
	}
	
	final void deselectText()
	{
		if(selectedText != null)
			selectedText.setLayoutBackGround(0);
	}
	
	private void hideSelectedText()
	{
		if(selectedText != null)
			selectedText.setVisibility(View.INVISIBLE);
	}
	
	final void clearSelectedHint()
	{
		if(selectedText != null)
			selectedText.setHint("");
	}
	
	@SuppressLint("InflateParams")
	final int showColorPicker()
	{
		// show() does not block, so the returned pickedColor is the value held when this method is
		// called. The dialog listeners act later.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View pickerDialogView = inflater.inflate(R.layout.color_picker, null);
		
		colorPicker = (ColorPicker)pickerDialogView.findViewById(R.id.picker);
		svBar = (SVBar)pickerDialogView.findViewById(R.id.svbar);
		opacityBar = (OpacityBar)pickerDialogView.findViewById(R.id.opacitybar);
		saturationBar = (SaturationBar)pickerDialogView.findViewById(R.id.saturationbar);
		valueBar = (ValueBar)pickerDialogView.findViewById(R.id.valuebar);
		
		colorPicker.addSVBar(svBar);
		colorPicker.addOpacityBar(opacityBar);
		colorPicker.addSaturationBar(saturationBar);
		colorPicker.addValueBar(valueBar);
		
		colorPicker.setOnColorChangedListener(new ColorChangeListener(this));
		builder.setTitle(getString(R.string.choose_color));
		builder.setView(pickerDialogView);
		builder.setPositiveButton(getString(R.string.ok), new ColorDialogOkListener(this));
		builder.setNegativeButton(getString(R.string.cancel), new ColorDialogCancelListener(this));
		builder.create().show();
		
		return pickedColor;
	}
	
	final void loadBannerAd()
	{
		bannerAdSecond.setAdUnitId(DownloadState.secondaryBannerAdUnitId);
		bannerAdSecond.setBannerAdListener(new BannerLogListener(this));
		bannerAdSecond.loadAd();
	}
	
	final void addShopCategory()
	{
		// Group id and download status are both -1, so the font-loading methods take neither of
		// their branches for this entry.
		SubCategory shopCate = new SubCategory();
		shopCate.setArabicName("متجر");
		shopCate.setEnglishName("Shop");
		shopCate.setGroupId(-1);
		shopCate.setCategoryId(shopCategoryId);
		shopCate.setDownloadStatus(-1);
		subCategories.add(shopCate);
	}
	
	public void setToolClickListener(int itemId)
	{
		LinearLayout toolItem = (LinearLayout)findViewById(itemId);
		toolItem.setOnClickListener(new ToolClickListener(this));
		// Set again for every tool, each time with a new BackButtonListener for the main layout.
		mainLayout.setOnClickListener(new BackButtonListener(this));
	}
	
	public void loadCategory(SubCategory subCategory)
	{
		// The work for the chosen subcategory is handed to SubCategoryLoadTask through execute.
		new SubCategoryLoadTask(this).execute(subCategory);
	}
	
	public void selectText(MovableTextView movableTextView)
	{
		// The old selection loses its border before the new one gets the blue border, so at most
		// one box is highlighted.
		if(selectedText != null)
			selectedText.setLayoutBackGround(0);
		selectedText = movableTextView;
		selectedText.setLayoutBackGround(R.drawable.blue_border);
		hideMoreMenu();
	}
	
	/** Tracks the event.
	 * @param category Current Screen.
	 * @param action Action Performed.
	 * @param label Event label. */
	void trackEvent(String category, String action, String label)
	{
		// tracker must already be set, since initViews indirectly calls this; onCreate assigns it
		// before initViews.
		tracker.send(MapBuilder.createEvent(category, action, label, null).build());
	}
	
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent)
	{
		super.onActivityResult(requestCode, resultCode, dataIntent);
		
		// A result with no intent, such as when the user backs out of the shop, changes nothing.
		if(dataIntent == null)
			return;
		
		if(dataIntent.getBooleanExtra("needRefreshAdapter", false))
		{
			// After returning from the shop, the list is reloaded from the CategoryStore and the shop
			// entry is appended again, so it always stays last.
			subCategories = dataStore.getSubCategories(shopCategoryId, -1);
			moreMenuAdapter.clear();
			addShopCategory();
			moreMenuAdapter.addSubCategories(subCategories);
			moreMenuAdapter.notifyDataSetChanged();
		}
	}
	
	//@formatter:on
	
	@Override public void onBackPressed()
	{
		// The popup is dismissed before leaving so it is not left attached to a finishing
		// activity.
		if(moreMenuPopup != null && moreMenuPopup.isShowing())
			moreMenuPopup.dismiss();
		MainEditor.backToEditor(this, changed);
	}
	
	@SuppressLint("SdCardPath") @Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_master_view);
		// The keyboard opening for text entry does not resize the layout under the image.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		
		tracker = EasyTracker.getInstance(this);
		
		AdsManager.currentActivity = this;
		
		textVisibility = new HashMap();
		
		prefs = getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE);
		
		// The path is <saving_path>/temp_folder/<imageIndex>.png, so index 3 reads 3.png. The
		// saving path comes from preferences here, but from the CategoryStore for fonts.
		sourceBitmap = BitmapFactory.decodeFile((new File(prefs.getString("saving_path", "/sdcard/designdroid/") + "/" + "temp_folder" + "/" + DownloadState.imageIndex
				+ ".png")).getAbsolutePath());
		
		activeInstance = this;
		
		dataStore = new CategoryStore(this);
		savingPath = dataStore.getValue("saving_path");
		
		// Looked up before TextLoadTask starts, so the task can find it set.
		loadingBar = (ProgressBar)findViewById(R.id.loads);
		
		new TextLoadTask(this).execute(fontsCategory);
		// Runs after textVisibility, sourceBitmap and tracker are set, since adding the first text
		// boxes needs all three.
		initViews();
		
		bannerAd = (MoPubView)findViewById(R.id.adview);
		bannerAd.setAdUnitId(DownloadState.bannerAdUnitId);
		bannerAd.setBannerAdListener(new TextBannerListener(this));
		bannerAd.loadAd();
		
		bannerAdSecond = (MoPubView)findViewById(R.id.adview);
		
		// The interstitial appears only once at least interstitialInterval milliseconds have passed
		// since Home.lastInterstitialTime.
		if(System.currentTimeMillis() - Home.lastInterstitialTime >= Home.interstitialInterval)
			AdsManager.showInterstitial();
	}
	
	@Override protected void onDestroy()
	{
		AdsManager.destroyInterstitial();
		// Releases the banner found under R.id.adview in onCreate.
		bannerAd.destroy();
		// A newer text screen may already hold these; only this screen's own are let go.
		if(activeInstance == this)
		{
			activeInstance = null;
			workArea = null;
		}
		super.onDestroy();
	}
	
	//@formatter:off
	
	@Override protected void onStart()
	{
		super.onStart();
		// Paired with activityStop in onStop, so analytics sees when the screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override protected void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
}
