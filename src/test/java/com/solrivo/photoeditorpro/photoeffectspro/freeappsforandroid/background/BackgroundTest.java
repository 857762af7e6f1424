/*
 * Robolectric tests of the background picker. Setup points the saving path at a temporary folder.
 * It lists the asset files of the first Background pack the category store reports, then opens the
 * activity with AsyncTask work run inline. Thumbnail clicks are checked against the pack's decoded
 * assets. Apply must write the next numbered step under temp_folder and start the main editor.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	final Application app = RuntimeEnvironment.getApplication();
	String pack;
	String[] files;
	BackgroundActivity b;

	@Before
	public void open() throws Exception {
		// AsyncTasks run on the calling thread, so the screen's loading has finished by the time
		// idle() drains the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app.getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE).edit().putString("saving_path", tmp.getRoot().getPath()).commit();
		CategoryStore store = new CategoryStore(app);
		// The same temporary path goes both to the preferences and to the store, so files the
		// screen writes land inside tmp.
		store.putValue("saving_path", tmp.getRoot().getPath());
		// Category 1 with status -1, which the store treats as no status filter; the first pack's
		// English name names its asset folder.
		pack = "designdroid/categories/Background/" + store.getSubCategories(1, -1).get(0).getEnglishName() + "/";
		files = app.getAssets().list(pack);
		b = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	Bitmap asset(String name) throws Exception {
		return BitmapFactory.decodeStream(app.getAssets().open(pack + name));
	}

	@Test
	public void opensOnFirstBackgroundPackAndThumbnailShowsIt() throws Exception {
		assertEquals(files.length, b.<ViewGroup>findViewById(R.id.categorytypesLinear).getChildCount());
		// Thumbnail ids follow the file order here: 3002 shows files[2], just as 3001 below picks
		// files[1].
		b.findViewById(3002).performClick();
		assertTrue(asset(files[2]).sameAs(((BitmapDrawable) b.previewImage.getDrawable()).getBitmap()));
	}

	@Test
	public void applyHandsTheBackgroundToTheEditorAndBackLeaves() throws Exception {
		b.findViewById(3001).performClick();
		// Apply must advance the step counter by exactly one and save that step as <index>.png.
		int index = DownloadState.imageIndex;
		b.findViewById(R.id.btn_submit).performClick();
		assertEquals(index + 1, DownloadState.imageIndex);
		Bitmap saved = BitmapFactory.decodeFile(tmp.getRoot() + "/temp_folder/" + DownloadState.imageIndex + ".png");
		// Only one colour is compared: the saved picture's centre against the asset's top-left
		// pixel.
		assertEquals(asset(files[1]).getPixel(0, 0), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
		assertEquals(MainEditor.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		assertTrue(b.isFinishing());
		// A fresh screen with nothing chosen finishes straight away on back.
		b = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
		b.onBackPressed();
		assertTrue(b.isFinishing());
	}
}
