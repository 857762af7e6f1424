/*
 * Drives the text screen under Robolectric on a 240 x 160 white photo with one blue pixel at its
 * bottom-right, stored as step 4 in a temporary saving folder. Tests type into the movable text
 * boxes through their edit dialog, drag them, and set size, rotation, opacity, colours and flips
 * from numbered tool buttons and one shared bar. Apply then writes step 5 and returns it. scan and
 * gray measure where grey text landed in that saved bitmap. The more-menu tests add a downloaded
 * font pack through the store and the shop's result.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.ShopSubCatgeory;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.IntPredicate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	TextActivity a;
	Bitmap photo;
	File root;

	@Before public void start() throws Exception {
		// AsyncTasks run inline on the calling thread, so background work is done before the next
		// line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context c = RuntimeEnvironment.getApplication();
		root = tmp.getRoot();
		c.getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE).edit().putString("saving_path", root.getPath()).commit();
		new CategoryStore(c).putValue("saving_path", root.getPath());
		photo = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.WHITE);
		// The blue corner is a marker: it fails gray() and is the only photo pixel with red below
		// 180.
		photo.setPixel(239, 159, Color.BLUE);
		new File(root, "temp_folder").mkdirs();
		photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(root, "temp_folder/4.png")));
		// Step 4 is the shown step, so the screen loads 4.png and apply writes 5.png.
		DownloadState.imageIndex = 4;
		a = Robolectric.buildActivity(TextActivity.class).setup().get();
	}

	void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	/**
	 * Events use coordinates in the view's own frame, all at time zero, and the looper is drained
	 * after each.
	 */
	void touch(View v, int action, int x, int y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		idle();
	}

	/**
	 * A tap at (5, 5) on the box's text view opens its edit dialog; dismissing it after setting
	 * the text is expected to put the text on the box.
	 */
	void type(int box, String s) {
		View t = a.findViewById(box).findViewById(R.id.textview1);
		touch(t, MotionEvent.ACTION_DOWN, 5, 5);
		touch(t, MotionEvent.ACTION_UP, 5, 5);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.dialogEditText1)).setText(s);
		d.dismiss();
		idle();
	}

	/**
	 * Pressing at (100, 100) and moving by dx, dy drags the whole box by that much.
	 */
	void drag(int box, int dx, int dy) {
		View l = a.findViewById(box).findViewById(R.id.textLay);
		touch(l, MotionEvent.ACTION_DOWN, 100, 100);
		touch(l, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
		touch(l, MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
	}

	void click(int id) { a.findViewById(id).performClick(); idle(); }

	/**
	 * The one bar drives whichever tool was clicked last.
	 */
	void bar(int progress) { ((SeekBar) a.findViewById(R.id.seekbarProgress)).setProgress(progress); }

	void pick(int tool, int color) {
		click(tool);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((ColorPicker) d.findViewById(R.id.picker)).setColor(color);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	Bitmap apply() {
		click(R.id.applybutton);
		return BitmapFactory.decodeFile(new File(root, "temp_folder/5.png").getPath());
	}

	/** Count, left, top, right, bottom and the sums of x and y of the pixels that match in w x h at x0, y0. */
	static int[] scan(Bitmap b, int x0, int y0, int w, int h, IntPredicate p) {
		// Bounds start at 9999 and -1 so the first match sets them; with no match they stay there
		// and only the count of 0 means anything. Sums divided by the count give the centre of
		// mass.
		int[] r = {0, 9999, 9999, -1, -1, 0, 0};
		for (int y = y0; y < y0 + h; y++)
			for (int x = x0; x < x0 + w; x++)
				if (p.test(b.getPixel(x, y))) {
					r[0]++;
					r[1] = Math.min(r[1], x); r[2] = Math.min(r[2], y);
					r[3] = Math.max(r[3], x); r[4] = Math.max(r[4], y);
					r[5] += x; r[6] += y;
				}
		return r;
	}

	static int[] scan(Bitmap b, IntPredicate p) { return scan(b, 0, 0, 240, 160, p); }

	/**
	 * White (255, 255, 255) fails red < 250 and pure blue differs by 255 between red and blue,
	 * while a grey such as (128, 128, 128) passes.
	 */
	static boolean gray(int c) {
		return Color.red(c) < 250 && Math.abs(Color.red(c) - Color.blue(c)) < 12;
	}

	@Test public void opensOnShownStepWithTextBoxAndFirstFontPack() {
		// Ids from 3000 are the font buttons and 302 is the first text box.
		assertNotNull(a.findViewById(3000));
		assertEquals(View.VISIBLE, a.findViewById(302).getVisibility());
		// untouched, the placeholder box leaves the shown step as it was
		assertTrue(apply().sameAs(photo));
	}

	@Test public void typeDragAndAddAnotherText() {
		type(302, "Hello");
		// Each click(0) adds a box; the first adds 303, whose "Hi" stays in the top-left 60 x 40.
		click(0);
		type(303, "Hi");
		click(0);
		// Only Hello moves, 80 right and 90 down, so its grey must start at x 80 or more and y 90
		// or more.
		drag(302, 80, 90);
		Bitmap out = apply();
		int[] hello = scan(out, 0, 40, 240, 120, c -> gray(c));
		assertTrue(hello[0] > 100 && hello[1] >= 80 && hello[2] >= 90);
		assertTrue(scan(out, 0, 0, 60, 40, c -> gray(c))[0] > 50);
		// the third box, never touched, does not show its placeholder
		assertEquals(0, scan(out, 60, 0, 180, 40, c -> gray(c))[0]);
	}

	@Test public void sizeRotationAndOpacityFromTheBar() {
		type(302, "LLLL");
		drag(302, 60, 40);
		// Tools 1, 2 and 4 each take the bar in turn: 48, 90, then 100.
		click(1);
		bar(48);
		click(2);
		bar(90);
		click(4);
		bar(100);
		Bitmap out = apply();
		int[] t = scan(out, c -> gray(c));
		// twice the size, standing up, and faded: no pixel as dark as the opaque grey text, but
		// the photo's blue corner
		assertTrue(t[4] - t[2] > 80 && t[3] - t[1] < 50);
		// The single pixel with red below 180 is the blue marker, so none of the faded text is
		// that dark.
		assertEquals(1, scan(out, c -> Color.red(c) < 180)[0]);
	}

	@Test public void textPastTheEdgeIsCutThere() {
		type(302, "Hi there");
		click(1);
		// Size 360 pushes the text past the edges, yet the output keeps the photo's 240 x 160.
		bar(360);
		idle();
		Bitmap out = apply();
		assertEquals(240, out.getWidth());
		assertEquals(160, out.getHeight());
	}

	@Test public void fontColourShadowAndFlips() {
		type(302, "L");
		drag(302, 60, 40);
		click(3000);
		TextView tv = (TextView) a.findViewById(302).findViewById(R.id.textview1);
		assertSame(((Button) a.findViewById(3000)).getTypeface(), tv.getTypeface());
		// Tools 3 and 5 each open a colour dialog, and red and blue must both show in more than 20
		// pixels; 6 and 7 are the flips.
		pick(3, Color.RED);
		pick(5, Color.BLUE);
		click(6);
		click(7);
		Bitmap out = apply();
		int[] t = scan(out, c -> Color.red(c) > 200 && Color.green(c) < 80);
		// The red pixels' centre, t[5] / t[0] and t[6] / t[0], is compared with their box's middle
		// in integer steps: an upright L leans left and down, so one flipped both ways leans right
		// and up.
		assertTrue(t[0] > 20 && scan(out, c -> Color.blue(c) - Color.red(c) > 60)[0] > 20);
		// turned over both ways, the L's foot is at its top and points left
		assertTrue(t[5] / t[0] > (t[1] + t[3]) / 2 && t[6] / t[0] < (t[2] + t[4]) / 2);
	}

	@Test public void moreMenuSwitchesFontPacksAndOpensShop() throws Exception {
		click(R.id.morebuttonmenu);
		ListView list = a.moreMenuList;
		// The last menu item starts the shop with "id" set to "3", the category of the font pack
		// added below.
		list.getChildAt(list.getAdapter().getCount() - 1).performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopSubCatgeory.class.getName(), shop.getComponent().getClassName());
		assertEquals("3", shop.getStringExtra("id"));
		// the shop downloads a pack of two fonts
		File pack = new File(root, "Fonts/Mono");
		// The pack folder is Fonts/<English name> under the saving path; two copies of one bundled
		// font give two entries.
		pack.mkdirs();
		for (String n : new String[] {"one.ttf", "two.ttf"})
			Files.copy(a.getAssets().open("designdroid/categories/Fonts/Arabic Collection/a-salama.ttf"), new File(pack, n).toPath());
		SubCategory mono = new SubCategory();
		mono.setGroupId(700);
		mono.setCategoryId(3);
		mono.setEnglishName("Mono");
		mono.setDownloadStatus(1);
		// Storing the pack as downloaded and returning RESULT_OK with needRefreshAdapter rebuilds
		// the menu to three items, the new pack at position 1.
		new CategoryStore(a).saveSubCategories(Collections.singletonList(mono));
		shadowOf(a).receiveResult(shop, Activity.RESULT_OK, new Intent().putExtra("needRefreshAdapter", true));
		idle();
		assertEquals(3, list.getAdapter().getCount());
		list.getChildAt(1).performClick();
		idle();
		// Two fonts give two buttons; 3001 picks the second, and text must still draw with it.
		assertEquals(2, a.categoryTypesLayout.getChildCount());
		click(3001);
		type(302, "Hi");
		assertTrue(scan(apply(), c -> gray(c))[0] > 50);
	}

	@Test public void applySavesTheNextStepAndReturnsIt() {
		type(302, "Hi");
		Bitmap out = apply();
		// Apply moves the index from 4 to 5, sets result code 1 and finishes; the text is drawn
		// and the marker kept.
		assertEquals(5, DownloadState.imageIndex);
		assertEquals(1, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		assertTrue(scan(out, c -> gray(c))[0] > 50 && out.getPixel(239, 159) == Color.BLUE);
	}

	@Test public void closeAndBackGoThroughTheEditor() {
		// With nothing changed, close finishes at once.
		click(R.id.closebutton);
		assertTrue(a.isFinishing());
		a = Robolectric.buildActivity(TextActivity.class).setup().get();
		// After one change (tool 6), back only shows the leave dialog; its yes button finishes.
		click(6);
		a.onBackPressed();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing() && !a.isFinishing());
		d.findViewById(R.id.main_leave_yes).performClick();
		assertTrue(a.isFinishing());
	}

	@Test public void sizeAndRotationAboveTheOpacityMaximumAreKept() {
		// Rotation and size of 300 must survive switching to tool 4 and back; getTextSize is read
		// as an int.
		click(2);
		bar(300);
		click(1);
		bar(300);
		click(4);
		click(1);
		assertEquals(300, (int) ((MovableTextView) a.findViewById(302)).getTextSize());
		click(4);
		click(2);
		assertEquals(300, ((MovableTextView) a.findViewById(302)).getTextRotation());
	}

	@Test public void aFontCategoryWithoutPacksOpensWithTheShopOnly() {
		// Deleting every category 3 row before a fresh launch leaves no font pack, so the menu
		// holds one item.
		a.openOrCreateDatabase("designdroid.db", Context.MODE_PRIVATE, null).delete("subcategories", "CategoryId = ?", new String[] {"3"});
		a = Robolectric.buildActivity(TextActivity.class).setup().get();
		click(R.id.morebuttonmenu);
		assertEquals(1, a.moreMenuList.getAdapter().getCount());
	}
}
