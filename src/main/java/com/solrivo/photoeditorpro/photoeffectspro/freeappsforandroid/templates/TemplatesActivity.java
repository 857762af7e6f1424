/*
 * Runs the template screen: it shows a category's template images as a horizontal strip of
 * thumbnails, edits a preview image (rotate, flip, hue tint, opacity, solid or gradient colours),
 * and offers a popup menu of subcategories. The shown listener classes receive this activity and
 * read or change its package-private fields directly, so those fields are the shared state.
 * onCreate binds the views, starts a TemplateLoadTask for defaultCategory and wires the buttons.
 * loadCategory runs a CategoryLoadTask, which fills the parallel arrays fileNames, originals and
 * thumbnails and then rebuilds the strip.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TableRow;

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
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.Home;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.MoreListAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The activity is its own seek bar listener, and the seek bar drives the preview's image alpha.
 */
public class TemplatesActivity extends Activity implements
		OnSeekBarChangeListener {
	
	ImageView moreButton;
	/**
	 * Holds the thumbnail strip; showThumbnails clears and refills it, and the hue button hides it
	 * while the seek bar is shown.
	 */
	LinearLayout categoryTypes;		
	LinearLayout seekBarLayout;
	
	ImageView mixerView;
	ImageView startColorView;
	ImageView endColorView;
	
	FrameLayout cancelButton;
	FrameLayout submitButton;
	
	HorizontalScrollView scroller;
	
	LinearLayout resetButton;
	LinearLayout solidColorButton;
	LinearLayout gradientColorButton;
	LinearLayout rotateLeftButton;
	LinearLayout rotateRightButton;
	LinearLayout hueButton;
	
	RelativeLayout mainLayout;
	
	LinearLayout hFlipButton;
	LinearLayout vFlipButton;

	/**
	 * This is the image being edited: the hue listeners set its colour filter and the seek bar
	 * sets its image alpha.
	 */
	ImageView previewImage;

	/**
	 * Each call to showColorDialog or showColorPickerDialog reassigns this, so it refers to the
	 * picker of the most recently built dialog.
	 */
	ColorPicker colorPicker;
	/**
	 * This is the inline hue picker from the layout; the hue button shows it and the seek bar
	 * apply button hides it.
	 */
	ColorPicker huePicker;
	SeekBar seekBar;
	
	// 0 -> starting color
	// 1 -> ending color
	int colorTarget = 0;
	
	GradientDrawable gradientDrawable;
	// Red, Green and Blue color gradations
	int redChannel = 255;
	int greenChannel = 255;
	int blueChannel = 255;

	private View moreMenuView;
	PopupWindow moreMenu;
	ListView moreMenuList;
	private MoreListAdapter moreMenuAdapter;
	
	// Image files and thumbnail images
	private String[] fileNames;
	/**
	 * originals and thumbnails stay index-aligned with fileNames; each thumbnail is a scaled copy
	 * of the original at the same index.
	 */
	Bitmap[] originals;
	Bitmap[] thumbnails;
	ProgressBar imageProgress;

	int selectionIndex = 0;

	private SVBar svBar;
	private OpacityBar opacityBar;
	private SaturationBar saturationBar;
	private ValueBar valueBar;
	
	// available colors
	int pickedColor;
	/**
	 * Holds the colour the hue picker last reported; it is reapplied as the preview's colour
	 * filter whenever hue editing opens.
	 */
	int currentColor;

	// 0 -> Hue mode
	int mode = 0;

	private TableRow categoryRow;
	private String savingPath;

	private EasyTracker tracker = null;

	/**
	 * This is the top-level category folder: the first path segment under designdroid/categories
	 * in assets and under savingPath for downloads, and the argument of the first
	 * TemplateLoadTask.
	 */
	String defaultCategory = "Ornate";
	
	SharedPreferences prefs;
	ImageView thumbnail;
	CategoryStore settingsStore;

	/**
	 * Passed to MoreListAdapter, to the Shop entry and to getSubCategories when the menu list is
	 * rebuilt.
	 */
	int categoryId = 6;
	
	private MoPubView bannerView;
	private MoPubView adView;

	/**
	 * Holds the subcategories shown in the popup menu; onActivityResult reloads it, and
	 * addShopCategory appends to it.
	 */
	List<SubCategory> categories;
	
	/**
	 * Shown before each CategoryLoadTask and hidden after it.
	 */
	ProgressBar loadProgress;
	
	// Bitmap flip

	public static Bitmap flipBitmap(Bitmap b, int flipDirection) {

		// Direction 1 scales y by -1, mirroring top to bottom; direction 2 scales x by -1,
		// mirroring left to right; any other value returns null. The flipped result is a new
		// bitmap of the same size.
		if (flipDirection == 1) {
			Matrix flip = new Matrix();
			flip.preScale(1.0f, -1.0f);
			return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
					flip, true);
		}

		if (flipDirection == 2) {
			Matrix flip = new Matrix();
			flip.preScale(-1.0f, 1.0f);
			return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
					flip, true);
		}

		return null;
	}

	/**
	 * Acts only when the popup and the button exist and the popup is showing. It then undoes
	 * showMoreMenu: it closes the popup, restores the off icon and zero rotation, and plays a 90°
	 * to 0° turn about the icon's centre over 500 ms.
	 */
	final void dismissMoreMenu() {
		if (moreMenu != null) {
			if (moreButton != null) {
				if (moreMenu.isShowing()) {
					moreMenu.dismiss();
					moreButton
							.setImageResource(R.drawable.gn_more_off);
					moreButton.setRotation(0);
					RotateAnimation animation = new RotateAnimation(90f, 0f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(500);
					moreButton.startAnimation(animation);
				}
			}
		}
	}
	

	// Show thumbnails
	void showThumbnails(String category) {
		// When no files are loaded, this returns without touching the strip, so the thumbnails
		// already on screen stay.
		if (fileNames == null || fileNames.length == 0)
			return;
		// Clearing first stops each call from appending a second set of thumbnails.
		categoryTypes.removeAllViews();
		// Each loop adds one image to the horizontal scroll view
		for (int i = 0; i < fileNames.length; i++) {
			thumbnail = new ImageView(this);
			// Layout parameters of the thumbnails
			LayoutParams thumbParam = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// At densityDpi 320, dpToPx(5) is 5 × 2 = 10 px of margin on every side.
			thumbParam.setMargins((int) dpToPx(5), (int) dpToPx(5),
					(int) dpToPx(5), (int) dpToPx(5));
			thumbnail.setLayoutParams(thumbParam);
			// Ids run from 3000 upward; for example, the third thumbnail (i = 2) gets 3002.
			thumbnail.setId(3000 + i);
			// This needs thumbnails to be at least as long as fileNames; loadCategoryFiles sizes
			// both from the same list.
			thumbnail.setImageBitmap(thumbnails[i]);
			thumbnail.setBackgroundColor(Color.WHITE);
			categoryTypes.addView(thumbnail);
			// The listener gets index i, which matches the same slot in fileNames, originals and
			// thumbnails.
			thumbnail.setOnClickListener(new PresetClickListener(this, i));
		}

	}

	/**
	 * Runs on the CategoryLoadTask's background thread and only fills arrays and bitmaps, touching
	 * no views.
	 */
	void loadCategoryFiles(String category, SubCategory categorySource) {

		
		// if category is a shipped out category
		if (categorySource.getDownloadStatus() == 2) {
			AssetManager assetManager = getAssets();
			String[] templatesList = null;
			try {
				templatesList = assetManager.list("designdroid/categories/"
						+ category + "/" + categorySource.getEnglishName());
			} catch (IOException e) {
				e.printStackTrace();
			}
			// All three arrays are recreated at the asset count, which replaces the previous
			// category's contents.
			fileNames = new String[templatesList.length];
			originals = new Bitmap[templatesList.length];
			thumbnails = new Bitmap[templatesList.length];

			for (int i = 0; i < templatesList.length; i++) {
				fileNames[i] = templatesList[i];

				InputStream stream = null;
				try {
					stream = getResources().getAssets().open(
							"designdroid/categories/" + category + "/"
									+ categorySource.getEnglishName() + "/"
									+ templatesList[i]);
				} catch (IOException ex) {
					Log.w("EL", ex);
				}
				// A failed open leaves stream null, so decoding returns null and closing it then
				// throws.
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				try {
					stream.close();
				} catch (IOException ex) {
					Log.w("EL", ex);
				}
				// Scales to a 45dp square with filtering off and does not keep the aspect ratio;
				// at densityDpi 480 that is 135 × 135 px.
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
						(int) dpToPx(45), (int) dpToPx(45), false);
				thumbnails[i] = thumb;
				originals[i] = bitmap;
			}
		}
		// this is a download category
		else {
			// For example, category Ornate and English name Flowers give
			// <savingPath>/Ornate/Flowers/.
			File downloadDirectory = new File(savingPath + "/" + category + "/"
					+ categorySource.getEnglishName() + File.separator);

			// listFiles returns null when the path is not a readable directory, which is why the
			// checks below exist.
			File[] templatesList = downloadDirectory.listFiles();

			// A missing or empty download folder leaves all three arrays as the previous load left
			// them.
			if (templatesList != null) {
				if (templatesList.length > 0) {
					fileNames = new String[templatesList.length];
					originals = new Bitmap[templatesList.length];
					thumbnails = new Bitmap[templatesList.length];
					for (int i = 0; i < templatesList.length; i++) {
						fileNames[i] = templatesList[i].getName();
						BitmapFactory.Options options = new BitmapFactory.Options();
						Bitmap bitmap = BitmapFactory.decodeFile(templatesList[i]
								.getAbsolutePath(), options);
						// A file that cannot be decoded is replaced by the placeholder drawable,
						// so every slot holds a bitmap.
						if (bitmap == null) {
							bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_placeholder);
						}
						Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
								(int) dpToPx(45), (int) dpToPx(45), false);
						thumbnails[i] = thumb;
						originals[i] = bitmap;
					}
				}
			}
		}
	}

	/**
	 * Opens the category popup 10 px below categoryRow, switches to the on icon and plays a 0° to
	 * 90° turn about the icon's centre over 500 ms. It does nothing until createMoreMenu has built
	 * the popup.
	 */
	final void showMoreMenu() {
		if (moreMenu != null) {
			if (moreButton != null) {

				moreButton.setRotation(45);

				moreMenu.showAsDropDown(categoryRow, 0, 10);

				moreButton.setImageResource(R.drawable.gn_more_on);
				RotateAnimation animation = new RotateAnimation(0f, 90f,
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(500);
				moreButton.startAnimation(animation);

			}
		}
	}

	/**
	 * Builds the popup and its adapter from the current categories and categoryId;
	 * onActivityResult later uses the adapter made here.
	 */
	final void createMoreMenu() {
		LayoutInflater inflater = (LayoutInflater) this.getBaseContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		moreMenuView = inflater.inflate(R.layout.moremenu, null);
		moreMenu = new PopupWindow(moreMenuView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		moreMenuList = (ListView) moreMenuView
				.findViewById(R.id.moreMenuList);
		moreMenuAdapter = new MoreListAdapter(this,
				categories, categoryId);
		moreMenuList.setAdapter(moreMenuAdapter);

		// When there are more items than maxVisibleMenuItems the list gets half the screen height and
		// scrolls; otherwise it wraps its content. Its width is always half the screen.
		if (moreMenuAdapter.getCount() > DownloadState.maxVisibleMenuItems) {
			// On a 1080 × 1920 screen this gives a 540 × 960 px list.
			LinearLayout.LayoutParams detailsLayout = new LinearLayout.LayoutParams(
					getResources().getDisplayMetrics().widthPixels / 2,
					getResources().getDisplayMetrics().heightPixels / 2);
			moreMenuList.setLayoutParams(detailsLayout);

		} else {
			LinearLayout.LayoutParams detailsLayout = new LinearLayout.LayoutParams(
					getResources().getDisplayMetrics().widthPixels / 2,
					LayoutParams.WRAP_CONTENT);
			moreMenuList.setLayoutParams(detailsLayout);
		}

	}

	

	/**
	 * Appends a Shop entry, marked with group id -1 and download status -1, to the end of
	 * categories; each call adds one more entry.
	 */
	final void addShopCategory() {
		// shop category

		SubCategory catObj = new SubCategory();

		catObj.setArabicName("\u00c7\u00e1\u00e3\u00ca\u00cc\u00d1");
		catObj.setEnglishName("Shop");
		catObj.setGroupId(-1);
		catObj.setCategoryId(categoryId);
		catObj.setDownloadStatus(-1);
		categories.add(catObj);
	}

	/**
	 * Builds a new picker dialog with saturation/value, opacity, saturation and value bars linked
	 * to the picker. Colour changes go to ColorPickerListener, and the buttons go to
	 * ColorConfirmListener and PresetDialogCancelListener.
	 */
	final int showColorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.color_picker, null);

		colorPicker = (ColorPicker) view
				.findViewById(R.id.picker);
		svBar = (SVBar) view.findViewById(R.id.svbar);
		opacityBar = (OpacityBar) view.findViewById(R.id.opacitybar);
		saturationBar = (SaturationBar) view
				.findViewById(R.id.saturationbar);
		valueBar = (ValueBar) view.findViewById(R.id.valuebar);

		colorPicker.addSVBar(svBar);
		colorPicker.addOpacityBar(opacityBar);
		colorPicker.addSaturationBar(saturationBar);
		colorPicker.addValueBar(valueBar);

		colorPicker
				.setOnColorChangedListener(new ColorPickerListener(
						this));
		builder.setTitle(getString(R.string.choose_color));
		builder.setView(view);
		builder.setPositiveButton(getString(R.string.ok),
				new ColorConfirmListener(this));
		builder.setNegativeButton(getString(R.string.cancel),
				new PresetDialogCancelListener(
						this));
		AlertDialog dialog = builder.create();
		dialog.show();

		// show() returns without waiting for a button, so this returns whatever pickedColor holds
		// at that moment.
		return pickedColor;
	}

	/**
	 * Chooses one gradient end colour by reading startColorView or endColorView, so
	 * showGradientDialog must have assigned those views first.
	 */
	final void showColorPickerDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.color_picker, null);

		colorPicker = (ColorPicker) view
				.findViewById(R.id.picker);
		svBar = (SVBar) view.findViewById(R.id.svbar);
		opacityBar = (OpacityBar) view.findViewById(R.id.opacitybar);

	
		colorPicker.addSVBar(svBar);
		colorPicker.addOpacityBar(opacityBar);

		// The picker starts at the colour of the end that colorTarget selects, and keeps its
		// default for any other value. The cast holds while the backgrounds are set with
		// setBackgroundColor, as showGradientDialog does.
		if (colorTarget == 0) {
			ColorDrawable currentBackground = (ColorDrawable) startColorView
					.getBackground();
			colorPicker
					.setColor(currentBackground.getColor());
		} else if (colorTarget == 1) {
			ColorDrawable currentBackground = (ColorDrawable) endColorView
					.getBackground();
			colorPicker
					.setColor(currentBackground.getColor());
		}

		colorPicker.setColor(colorPicker.getColor());

		colorPicker
				.setOnColorChangedListener(new ColorPickerNoOpListener(
						this));
		builder.setTitle(getString(R.string.choose_color));
		builder.setView(view);
		builder.setPositiveButton(getString(R.string.ok),
				new GradientColorSaveListener(this));
		builder.setNegativeButton(getString(R.string.cancel),
				new ColorDialogCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Rebuilds the mixer preview from the saved start_color and end_color, defaulting to yellow
	 * and magenta, always top to bottom. mixerView must already be assigned by showGradientDialog.
	 */
	final void updateGradient() {
		// used to customize the background colors
		gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { prefs.getInt("start_color", Color.YELLOW),
						prefs.getInt("end_color", Color.MAGENTA) });

		mixerView.setBackgroundDrawable(gradientDrawable);
	}

	final void showGradientDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.gradient_dialog_layout,
				null);
		startColorView = (ImageView) view
				.findViewById(R.id.strtclor_img);
		endColorView = (ImageView) view.findViewById(R.id.endclor_img);
		mixerView = (ImageView) view.findViewById(R.id.clormixer_img);
		// The swatches use the same keys and defaults as updateGradient, so they match the mixer
		// when the dialog opens.
		startColorView.setBackgroundColor(prefs.getInt("start_color",
				Color.YELLOW));
		endColorView.setBackgroundColor(prefs.getInt("end_color",
				Color.MAGENTA));

		// Called only after mixerView is found above, because updateGradient draws into it.
		updateGradient();

		startColorView.setOnClickListener(new StartColorListener(
				this));
		endColorView.setOnClickListener(new EndColorListener(this));
		mixerView.setOnClickListener(new OrientationCycleListener(
				this));

		builder.setView(view);
		builder.setPositiveButton(getString(R.string.ok),
				new BackgroundApplyListener(this));
		builder.setNegativeButton(getString(R.string.cancel),
				new GradientDialogCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * onCreate looks up bannerView by the same id as adView, so this gives that one banner the
	 * secondary ad unit and then requests an ad.
	 */
	final void loadBannerAd() {
		bannerView.setAdUnitId(DownloadState.secondaryBannerAdUnitId);

		bannerView.setBannerAdListener(new LoggingBannerListener(
				this));

		bannerView.loadAd();

	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.templates);

		// INITIALIZING TEMPLATE LAYOUT
		previewImage = (ImageView) findViewById(R.id.imageView_temp);

		previewImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		loadProgress = (ProgressBar) findViewById(R.id.loads);
		
		scroller = (HorizontalScrollView) findViewById(R.id.horizonatl_scroller);
	
		categoryTypes = (LinearLayout) findViewById(R.id.categorytypesLinear);

		// This preference file also holds the gradient colours start_color and end_color.
		prefs = getSharedPreferences("designdroidprefs", MODE_PRIVATE);
		savingPath = prefs.getString("saving_path", "");

		tracker = EasyTracker.getInstance(this);

		resetButton = (LinearLayout) findViewById(R.id.reset_btn);
		solidColorButton = (LinearLayout) findViewById(R.id.soldcolor_btn);
		gradientColorButton = (LinearLayout) findViewById(R.id.gradientcolor_btn);
		
		imageProgress = (ProgressBar) findViewById(R.id.imgholder_progbar);
	
		hueButton = (LinearLayout) findViewById(R.id.hue_btn);
		huePicker = (ColorPicker) findViewById(R.id.huepicker);
		
		hFlipButton = (LinearLayout) findViewById(R.id.hflip_btn);
		vFlipButton = (LinearLayout) findViewById(R.id.vflip_btn);

		cancelButton = (FrameLayout) findViewById(R.id.btn_cancel);

		submitButton = (FrameLayout) findViewById(R.id.btn_submit);

		seekBar = (SeekBar) findViewById(R.id.seekbarProgress);
		seekBarLayout = (LinearLayout) findViewById(R.id.seekBarLayout);
		applyButton = (ImageView) findViewById(R.id.seekbarApply);
		seekBar.setOnSeekBarChangeListener(this);
		applyButton.setOnClickListener(new SeekBarApplyListener(this));

		settingsStore = new CategoryStore(this);
		// Replaces the saving_path read from preferences above, so the CategoryStore value is used
		// for downloaded templates.
		savingPath = settingsStore.getValue("saving_path");

		// Its background work can overlap the rest of this method, which is still binding views.
		new TemplateLoadTask(this).execute(new String[] { defaultCategory });
		categoryRow = (TableRow) findViewById(R.id.TBRowcategory);
		moreButton = (ImageView) findViewById(R.id.morebuttonmenu);
		// The more button starts disabled, and nothing in this method enables it.
		moreButton.setEnabled(false);
		mainLayout = (RelativeLayout) findViewById(R.id.relativelayout);
		mainLayout.setBackgroundColor(Color.WHITE);
		
		moreButton.setOnClickListener(new MoreMenuListener(this));
		resetButton.setOnClickListener(new ResetClickListener(this));
		solidColorButton.setOnClickListener(new SolidColorClickListener(this));
		gradientColorButton.setOnClickListener(new GradientClickListener(this));
		// rotate left button
		rotateLeftButton = (LinearLayout) findViewById(R.id.L_rotate_btn);
		rotateLeftButton.setOnClickListener(new LeftRotateListener(
				this));
		// rotate right button
		rotateRightButton = (LinearLayout) findViewById(R.id.R_rotate_btn);
		rotateRightButton.setOnClickListener(new RightRotateListener(
				this));
		hueButton.setOnClickListener(new HueButtonListener(this));
		huePicker
				.setOnColorChangedListener(new HuePickerListener(this));
		vFlipButton.setOnClickListener(new VerticalFlipListener(
				this));
		hFlipButton.setOnClickListener(new HorizontalFlipListener(
				this));
		cancelButton.setOnClickListener(new CancelButtonListener(
				this));
		submitButton.setOnClickListener(new ApplyButtonListener(
				this));



		adView = (MoPubView) findViewById(R.id.adview);
		// This is the primary banner unit; onDestroy destroys this view.
		adView.setAdUnitId(DownloadState.bannerAdUnitId);


		adView.setBannerAdListener(new TemplatesBannerListener(this));
		// An interstitial is shown only when at least interstitialInterval has passed since
		// Home.lastInterstitialTime.
		if (System.currentTimeMillis() - Home.lastInterstitialTime >= Home.interstitialInterval) {
			AdsManager.showInterstitial();

		}
		bannerView = (MoPubView) findViewById(R.id.adview);
	
		// Taps on empty space in the main layout go to HideMoreListener.
		mainLayout.setOnClickListener(new HideMoreListener(this));
	}

	@Override
	protected void onDestroy() {
		
		// Releases the interstitial and the banner before the activity is torn down.
		AdsManager.destroyInterstitial();
		adView.destroy();
		super.onDestroy();
	}

	/*
	 * 
	 * Image filtering via the seek bar --------------------------------
	 * 
	 * mode == 0 hue selection
	 */
	private ImageView applyButton;
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Halving maps the 0–511 range that the hue button sets onto image alpha 0–255; for
		// example, progress 300 gives alpha 150.
		if (previewImage != null) {
			if (mode == 1) {
				previewImage.setImageAlpha(progress / 2);
			} else {
				previewImage.setImageAlpha(progress / 2);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Converts dp to px.
	 * 
	 * @param dp
	 *            The value in dp to convert.
	 * @return Returns dp converted into px.
	 */
	public float dpToPx(float dp) {
		DisplayMetrics displaymetrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		// densityDpi 160 is the 1:1 baseline: at 240 dpi, 45 dp gives 45 × 1.5 = 67.5 px, which
		// callers cast to int as 67.
		return dp * (displaymetrics.densityDpi / 160f);
	}

	public Bitmap rotateBitmap(Bitmap original, float degree) {
		Matrix mt = new Matrix();
		// createBitmap fits the output to the rotated bounds, so turning a 200 × 100 bitmap by 90°
		// gives 100 × 200, with filtering on.
		mt.postRotate(degree);

		return Bitmap.createBitmap(original, 0, 0, original.getWidth(),
				original.getHeight(), mt, true);
	}

	public void loadCategory(SubCategory subCategory) {
		// Each call needs a new task because an AsyncTask instance can execute only once.
		new CategoryLoadTask(this).execute(subCategory);
	}

	void trackEvent(String category, String action, String label) {
		// Sends the event through EasyTracker with no value.
		tracker.send(MapBuilder.createEvent(category, action, label,
				null).build());

	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result carrying needRefreshAdapter = true rebuilds the menu, and that needs
		// moreMenuAdapter from createMoreMenu.
		if (data != null) {
			if (data.getBooleanExtra("needRefreshAdapter", false) == true) {
				// Categories are reloaded from the store and the Shop entry is appended after
				// them, so Shop is last in the refreshed list.
				categories = settingsStore
						.getSubCategories(categoryId, -1);
				moreMenuAdapter.clear();
				addShopCategory();
				moreMenuAdapter
						.addSubCategories(categories);
				moreMenuAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the popup before the default back handling finishes the activity.
		if (moreMenu != null) {
			if (moreMenu.isShowing()) {
				moreMenu.dismiss();
			}
		}
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// activityStart and activityStop mark the span while this screen is visible for
		// EasyTracker.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
