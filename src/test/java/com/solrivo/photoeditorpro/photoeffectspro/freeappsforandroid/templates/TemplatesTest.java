/*
 * Drives the templates screen under Robolectric against the bundled Ornate assets and a temporary
 * saving folder. It checks the pack shown on opening and its thumbnails, and the flip, turn, hue,
 * fade, gradient and solid-colour tools up to the saved picture handed to MainEditor. It also
 * checks the more menu, which switches to a downloaded pack or opens the shop. Data the screen
 * should list is stored before open(), and each helper drains the main looper after acting.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.widget.ListView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.ShopSubCatgeory;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	final Application app = RuntimeEnvironment.getApplication();
	CategoryStore store;
	TemplatesActivity t;

	@Before
	public void start() throws Exception {
		// AsyncTasks run inline on the calling thread, so background work the screen starts is
		// done before the next line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The saving path goes both into the shared preferences and through CategoryStore, so
		// either lookup resolves to the fresh temporary folder.
		app.getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE).edit().putString("saving_path", tmp.getRoot().getPath()).commit();
		store = new CategoryStore(app);
		store.putValue("saving_path", tmp.getRoot().getPath());
	}

	void open() {
		t = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		t.findViewById(id).performClick();
		idle();
	}

	/**
	 * Presses the positive button; the no-argument form takes the dialog shown last, so call it
	 * right after that dialog opens.
	 */
	static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void ok() {
		ok((AlertDialog) ShadowDialog.getLatestDialog());
	}

	/**
	 * The cast assumes the preview always holds a BitmapDrawable; after reset its bitmap is
	 * expected to be null.
	 */
	Bitmap preview() {
		return ((BitmapDrawable) t.previewImage.getDrawable()).getBitmap();
	}

	@Test
	public void opensOnFirstOrnatePackAndThumbnailShowsItsTemplate() throws Exception {
		open();
		// The screen opens on the first subcategory getSubCategories(6, -1) returns, whose English
		// name is its asset folder.
		String pack = "designdroid/categories/Ornate/" + store.getSubCategories(6, -1).get(0).getEnglishName();
		String[] files = app.getAssets().list(pack);
		assertEquals(files.length, t.categoryTypes.getChildCount());
		// Thumbnail 3001 should show files[1], the pack's second file; sameAs compares size and
		// every pixel.
		click(3001);
		assertTrue(BitmapFactory.decodeStream(app.getAssets().open(pack + "/" + files[1])).sameAs(preview()));
	}

	@Test
	public void coloursTintFadeFlipsRotateResetApply() throws Exception {
		open();
		// A single red pixel at (0, 0) of a 20 x 10 bitmap makes every move traceable.
		Bitmap corner = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		corner.setPixel(0, 0, Color.RED);
		t.previewImage.setImageBitmap(corner);
		click(R.id.hflip_btn);
		click(R.id.vflip_btn);
		// Both flips send (0, 0) to (19, 9), the opposite corner.
		assertEquals(Color.RED, preview().getPixel(19, 9));
		click(R.id.L_rotate_btn);
		// A left turn moves the bottom-right pixel to the top-right; it is read at the layout's
		// width minus one, so the turned preview is expected to span the layout.
		assertEquals(Color.RED, preview().getPixel(t.mainLayout.getWidth() - 1, 0));
		click(R.id.hue_btn);
		t.huePicker.setColor(Color.BLUE);
		assertNotNull(t.previewImage.getColorFilter());
		t.seekBar.setProgress(255);
		// A full bar of 255 is expected to give image alpha 127.
		assertEquals(127, t.previewImage.getImageAlpha());

		click(R.id.gradientcolor_btn);
		AlertDialog gradient = (AlertDialog) ShadowDialog.getLatestDialog();
		// The start colour opens a second picker; ok() confirms that one, and the gradient dialog,
		// kept aside, is confirmed afterwards.
		t.startColorView.performClick();
		t.colorPicker.setColor(Color.RED);
		ok();
		// One mixer click is expected to set RIGHT_LEFT; the end colour, never picked, is expected
		// to be magenta.
		t.mixerView.performClick();
		ok(gradient);
		GradientDrawable background = (GradientDrawable) t.mainLayout.getBackground();
		assertEquals(GradientDrawable.Orientation.RIGHT_LEFT, background.getOrientation());
		assertArrayEquals(new int[] {t.colorPicker.getColor(), Color.MAGENTA}, background.getColors());

		click(R.id.reset_btn);
		assertNull(preview());
		click(R.id.soldcolor_btn);
		t.colorPicker.setColor(Color.GREEN);
		ok();
		int solid = t.colorPicker.getColor();
		click(R.id.btn_submit);
		Bitmap saved = BitmapFactory.decodeFile(tmp.getRoot() + "/temp_folder/" + DownloadState.imageIndex + ".png");
		assertEquals(solid, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
		assertEquals(MainEditor.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreMenuSwitchesPacksAndOpensTheShop() throws Exception {
		// A pack in category 6 marked downloaded (status 1), with one red PNG under the saving
		// path, is stored before open().
		SubCategory mine = new SubCategory();
		mine.setGroupId(600);
		mine.setCategoryId(6);
		mine.setEnglishName("Mine");
		mine.setDownloadStatus(1);
		store.saveSubCategories(Arrays.asList(mine));
		Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		new File(tmp.getRoot(), "Ornate/Mine").mkdirs();
		red.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(tmp.getRoot() + "/Ornate/Mine/red.png"));
		open();
		click(R.id.morebuttonmenu);
		assertTrue(t.moreMenu.isShowing());
		ListView list = t.moreMenuList;
		// getView builds a fresh row; clicking position 1 switches to that pack, which has one
		// thumbnail, and position 2 starts the shop for a result.
		list.getAdapter().getView(1, null, list).performClick();
		idle();
		assertEquals(1, t.categoryTypes.getChildCount());
		click(3000);
		assertTrue(red.sameAs(preview()));
		list.getAdapter().getView(2, null, list).performClick();
		assertEquals(ShopSubCatgeory.class.getName(), shadowOf(t).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
