/*
 * Tests the sticker screen under Robolectric on a 640x900 dp mdpi screen, where one dp is one
 * pixel, so touch offsets are in plain pixels. setUp writes a 600x600 blue photo as
 * temp_folder/3.png and sets imageIndex to 3. Each test opens StikcersActivity, places stickers by
 * clicking strip thumbnails and moves them with touches sent through the window. It then presses
 * Apply and decodes the saved step 4 to check colours at chosen pixels. AsyncTasks run inline, and
 * the main looper is advanced 100 ms after each action so posted work completes.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.ShopSubCatgeory;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

/** The sticker screen on a 600x600 blue photo, step 3; Apply saves step 4. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h900dp-mdpi")
public class StickersTest {
	/**
	 * SQUARE and CIRCLE are the centre colours of two stickers in the first pack; place finds a
	 * sticker by that colour.
	 */
	static final int BLUE = Color.BLUE, SQUARE = Color.rgb(67, 160, 71), CIRCLE = Color.rgb(229, 57, 53);
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The activity under test; open replaces it, so cancelAndBackGoThroughEditor can open a second
	 * one.
	 */
	StikcersActivity a;

	@Before public void setUp() throws Exception {
		// Running AsyncTask work on the calling thread makes loads and saves finish inside the
		// click that starts them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		String dir = tmp.getRoot().getPath();
		RuntimeEnvironment.getApplication().getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE).edit()
				.putString("saving_path", dir).commit();
		// The saving path goes both to the designdroidprefs preferences and to the CategoryStore.
		new CategoryStore(RuntimeEnvironment.getApplication()).putValue("saving_path", dir);
		DownloadState.imageIndex = 3;
		write(600, 600, BLUE, "temp_folder/3.png");
	}

	/**
	 * Writes a solid-colour PNG and creates its parent folders. PNG is lossless, so the 100
	 * quality doesn't matter and every pixel keeps the exact colour.
	 */
	void write(int w, int h, int color, String path) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	void open() {
		a = Robolectric.buildActivity(StikcersActivity.class).setup().get();
		idle();
	}

	void idle() {
		// Moves the paused main looper's clock 100 ms ahead, running every task that falls due in
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	void click(int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Clicks the strip's thumbnail whose sticker has this colour in its middle. */
	void place(int color) {
		// Each original whose pixel (64, 64) matches is clicked through its thumbnail id 3000 +
		// index, so two stickers with the same centre colour would both be placed.
		for (int i = 0; i < a.originalBitmaps.length; i++)
			if (a.originalBitmaps[i].getPixel(64, 64) == color) click(3000 + i);
	}

	/** A finger at (x, y) of the view's own corner, sent through the window. */
	void touch(int action, View v, float x, float y) {
		int[] p = new int[2];
		v.getLocationInWindow(p);
		// The event goes through the decor view, so the window's normal touch dispatch decides
		// which view gets it. Window coordinates are the view's location plus the offset.
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0] + x, p[1] + y, 0));
	}

	Bitmap apply() {
		click(R.id.btn_submit);
		// Apply must set result code 1 and finish the activity.
		assertEquals(1, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		// Read after the click, so it is the file for the index Apply advanced to.
		return BitmapFactory.decodeFile(tmp.getRoot() + "/temp_folder/" + DownloadState.imageIndex + ".png");
	}

	/**
	 * Compares the blue, green and red bytes, each within 8, and ignores alpha. For example,
	 * 0xff43a047 matches 0xff48a040, but not 0xff4ca047; the message shows the actual colour in
	 * hex.
	 */
	static void assertColor(int expected, int actual) {
		for (int shift = 0; shift < 24; shift += 8)
			assertEquals(Integer.toHexString(actual), (expected >> shift) & 255, (actual >> shift) & 255, 8);
	}

	@Test public void opensShownStepWithFirstPack() {
		open();
		// The first pack's strip must show three thumbnails.
		assertEquals(3, ((android.view.ViewGroup) a.findViewById(R.id.categorytypesLinear)).getChildCount());
		Bitmap saved = apply();
		assertEquals(4, DownloadState.imageIndex);
		assertEquals(600, saved.getWidth());
		assertEquals(600, saved.getHeight());
		assertColor(BLUE, saved.getPixel(300, 300));
	}

	@Test public void thumbnailsPlaceStickersWithoutHandles() {
		open();
		place(SQUARE);
		place(CIRCLE);
		Bitmap saved = apply();
		// The circle, placed last, covers the centre. The square still shows at (256, 256), and at
		// (228, 228) the delete handle is absent.
		assertColor(CIRCLE, saved.getPixel(300, 300));
		assertColor(SQUARE, saved.getPixel(256, 256));
		assertColor(BLUE, saved.getPixel(228, 228)); // the delete handle is hidden
	}

	@Test public void dragTurnScaleAndDelete() {
		open();
		place(SQUARE);
		SingleFingerView first = a.stickerView;
		// Dragging from (64, 64) to (214, 64) on the sticker moves it 150 pixels right, so its
		// centre goes from 300 to 450 in the saved picture.
		touch(MotionEvent.ACTION_DOWN, first.stickerImage, 64, 64);
		touch(MotionEvent.ACTION_MOVE, first.stickerImage, 214, 64);
		touch(MotionEvent.ACTION_UP, first.stickerImage, 214, 64);
		idle();
		// the corner handle goes from (64, 64) off the centre to (0, 136): 1.5 times, turned 45 degrees
		touch(MotionEvent.ACTION_DOWN, first.resizeHandle, 15, 15);
		touch(MotionEvent.ACTION_MOVE, first.resizeHandle, 15 - 64, 15 - 64 + 136);
		idle();
		// A second square is placed and deleted through its handle, so only the moved, turned and
		// scaled one is saved.
		place(SQUARE);
		touch(MotionEvent.ACTION_DOWN, a.stickerView.deleteHandle, 5, 5);
		touch(MotionEvent.ACTION_UP, a.stickerView.deleteHandle, 5, 5);
		idle();
		Bitmap saved = apply();
		assertColor(BLUE, saved.getPixel(300, 300));
		assertColor(SQUARE, saved.getPixel(450, 300));
		assertColor(SQUARE, saved.getPixel(535, 300));
		assertColor(BLUE, saved.getPixel(520, 370));
	}

	@Test public void tapOnTheDeleteHandleCentreDeletes() {
		open();
		place(SQUARE);
		// (22, 22) is deeper inside the handle than the (5, 5) used in dragTurnScaleAndDelete, and
		// a tap there must delete too.
		touch(MotionEvent.ACTION_DOWN, a.stickerView.deleteHandle, 22, 22);
		touch(MotionEvent.ACTION_UP, a.stickerView.deleteHandle, 22, 22);
		idle();
		assertColor(BLUE, apply().getPixel(300, 300));
	}

	@Test public void stickerPastTheEdgeIsCutThere() {
		open();
		place(SQUARE);
		touch(MotionEvent.ACTION_DOWN, a.stickerView.stickerImage, 64, 64);
		// A 300-pixel move pushes the sticker past the right edge. The saved picture keeps its 600
		// width and is filled with square up to column 595.
		touch(MotionEvent.ACTION_MOVE, a.stickerView.stickerImage, 364, 64);
		idle();
		Bitmap saved = apply();
		assertEquals(600, saved.getWidth());
		assertColor(SQUARE, saved.getPixel(595, 300));
	}

	@Test public void flipOpacityAndTint() {
		open();
		// The sticker whose centre is yellow, rgb(253, 216, 53), the colour the tint formula below
		// starts from.
		place(Color.rgb(253, 216, 53));
		click(R.id.hflip_btn);
		click(R.id.vflip_btn);
		SeekBar bar = (SeekBar) a.findViewById(R.id.seekbarProgress);
		click(R.id.opacity_btn);
		// The opacity bar opens at 510; setting it to 255 halves it, and the expected colour below
		// uses alpha 127.
		assertEquals(510, bar.getProgress());
		bar.setProgress(255);
		click(R.id.opacity_btn);
		click(R.id.hue_btn);
		Bitmap saved = apply();
		// the star stands on its head: its point is below, the gap between its legs above
		assertColor(BLUE, saved.getPixel(300, 256));
		// yellow tinted by argb(100, 100, 255, 255), then at alpha 127 over blue
		float t = 100 / 255f, o = 127 / 255f;
		// Each channel mixes the tint over the yellow by t and is then scaled by o. For red, (100
		// * 0.392 + 253 * 0.608) * 0.498 rounds to 96; green gives 115.
		int r = Math.round((100 * t + 253 * (1 - t)) * o), g = Math.round((255 * t + 216 * (1 - t)) * o);
		// Blue also gets the background's 255 * (1 - o), giving 194, so the expected colour is
		// rgb(96, 115, 194).
		int b = Math.round((255 * t + 53 * (1 - t)) * o + 255 * (1 - o));
		assertColor(Color.rgb(r, g, b), saved.getPixel(300, 344));
	}

	@Test public void moreMenuSwitchesPackAndOpensShop() throws Exception {
		// An installed pack of the test's own, group 900 in category 2, with one magenta sticker
		// in Stickers/Mine.
		write(64, 64, Color.MAGENTA, "Stickers/Mine/a.png");
		SubCategory mine = new SubCategory();
		mine.setGroupId(900);
		mine.setCategoryId(2);
		mine.setEnglishName("Mine");
		mine.setDownloadStatus(1);
		new CategoryStore(RuntimeEnvironment.getApplication()).saveSubCategories(Collections.singletonList(mine));
		open();
		click(R.id.morebuttonmenu);
		ListView list = a.moreMenuList;
		// The menu holds three rows, and the last one opens ShopSubCatgeory for category "2". A
		// refresh result rebuilds the menu with three rows again.
		assertEquals(3, list.getAdapter().getCount());
		list.getChildAt(2).performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopSubCatgeory.class.getName(), shop.getComponent().getClassName());
		assertEquals("2", shop.getStringExtra("id"));
		shadowOf(a).receiveResult(shop, Activity.RESULT_OK, new Intent().putExtra("needRefreshAdapter", true));
		assertEquals(3, list.getAdapter().getCount());
		// Row 1 switches the strip to the Mine pack, so thumbnail 3000 places the magenta sticker.
		list.getChildAt(1).performClick();
		idle();
		click(3000);
		assertColor(Color.MAGENTA, apply().getPixel(300, 300));
	}

	@Test public void cancelAndBackGoThroughEditor() {
		open();
		// With no sticker placed, Cancel finishes at once.
		click(R.id.btn_cancel);
		assertTrue(a.isFinishing());
		open();
		place(SQUARE);
		// With a sticker placed, back asks first, and only the dialog's yes button finishes the
		// screen.
		a.onBackPressed();
		assertFalse(a.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.main_leave_yes).performClick();
		assertTrue(a.isFinishing());
	}
}
