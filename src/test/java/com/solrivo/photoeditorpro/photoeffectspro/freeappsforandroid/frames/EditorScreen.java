/*
 * Shared fixture for the frame and effect screen tests. open() writes photo as step 3 and a
 * one-picture pack Mine under the screen's folder in a temporary saving path. It records Mine as
 * downloaded for the given category, sets the step counter to 3, starts the activity and waits for
 * its thumbnail strip to fill. Tests then drive views with click() and menuRow(), press Apply
 * through apply(), which reads back step 4, and compare sampled pixels with assertShows() against
 * pictures from picture() and framed(). Because open() writes photo and mine to disk, a test that
 * changes either must do so before calling it.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.*;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A screen opened on step 3, a 100x80 photo (red left, blue right), with a downloaded pack Mine (top half green). */
public abstract class EditorScreen {
    public static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    public Activity a;
    String dir;
    /**
     * Mine's bottom half is colour 0, fully transparent, so only its top half shows over the
     * photo.
     */
    public Bitmap photo = picture(100, 80, RED, BLUE, false), mine = picture(20, 20, GREEN, 0, true);

    /**
     * Two rectangles split the bitmap: top and bottom halves when topHalf is set, left and right
     * otherwise. For 100x80 side by side, one fills x 0 to 50 and two fills x 50 to 100; w / 2
     * ends the first where the second starts, so odd sizes leave no gap.
     */
    public static Bitmap picture(int w, int h, int one, int two, boolean topHalf) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setColor(one);
        new Canvas(b).drawRect(0, 0, topHalf ? w : w / 2, topHalf ? h / 2 : h, p);
        p.setColor(two);
        new Canvas(b).drawRect(topHalf ? 0 : w / 2, topHalf ? h / 2 : 0, w, h, p);
        return b;
    }

    static void write(Bitmap b, File f) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        // PNG ignores the quality value, so pixels are stored exactly.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    public <T extends Activity> T open(Class<T> c, String folder, int category) throws Exception {
        // Named 3.png to match the step counter set below.
        write(photo, new File(tmp.getRoot(), "temp_folder/3.png"));
        write(mine, new File(tmp.getRoot(), folder + "/Mine/a.png"));
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE).edit().putString("saving_path", tmp.getRoot().getPath()).commit();
        CategoryStore store = new CategoryStore(app);
        store.putValue("saving_path", tmp.getRoot().getPath());
        SubCategory sub = new SubCategory();
        sub.setGroupId(900);
        sub.setCategoryId(category);
        sub.setEnglishName("Mine");
        sub.setDownloadStatus(1);
        store.saveSubCategories(Arrays.asList(sub));
        DownloadState.imageIndex = 3;
        // dir is the asset folder of the category's first pack, whatever its status.
        dir = "designdroid/categories/" + folder + "/" + store.getSubCategories(category, -1).get(0).getEnglishName();
        T t = Robolectric.buildActivity(c).setup().get();
        a = t;
        waitFor(() -> strip().getChildCount() > 0);
        return t;
    }

    /**
     * Polls up to 300 times, 20 ms apart (about six seconds), draining the main looper each round
     * so posted work runs; the final assert fails the test if the condition never held.
     */
    public void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public ViewGroup strip() {
        return (ViewGroup) a.findViewById(R.id.categorytypesLinear);
    }

    public void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Opens the more menu and clicks its row; the last row is the Shop. */
    public void menuRow(int row) {
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        // The more button is clicked only when no popup is showing yet.
        if (popup == null || !popup.isShowing())
            click(R.id.morebuttonmenu);
        popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView().findViewById(R.id.moreMenuList);
        // A negative row picks the last one; with four rows, -1 becomes index 3.
        list.getAdapter().getView(row < 0 ? list.getCount() - 1 : row, null, list).performClick();
        idle();
    }

    public Bitmap apply() throws Exception {
        return apply(100, 80);
    }

    /** Apply: the saved picture, of w x h, is the editor's next step, 4. */
    public Bitmap apply(int w, int h) throws Exception {
        click(R.id.btn_submit);
        waitFor(a::isFinishing);
        // The screen must finish with result code 1 and have saved step 4.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals(4, DownloadState.imageIndex);
        Bitmap b = BitmapFactory.decodeFile(tmp.getRoot() + "/temp_folder/4.png");
        // Only the area is compared, so 320x213 passes and so would 213x320.
        assertEquals(w * h, b.getWidth() * b.getHeight());
        return b;
    }

    /** A 600x400 photo in four colours opens fitted to the 320-wide screen; Apply saves all of it, 320x213, under the first pack's picture. */
    public void assertFitsALargePhoto(Class<? extends Activity> c, String folder, int category, float... points) throws Exception {
        photo = picture(600, 400, RED, BLUE, false);
        // Drawing a 600x200 green and yellow strip over the lower half gives four quarters: red,
        // blue, green and yellow.
        new Canvas(photo).drawBitmap(picture(600, 200, GREEN, Color.YELLOW, false), 0, 200, null);
        open(c, folder, category);
        strip().getChildAt(0).performClick();
        Matrix m = new Matrix();
        // 320 / 600 scales both axes by about 0.533, so 400 rows become 213 and (450, 300) maps to
        // (240, 160).
        m.setScale(320 / 600f, 320 / 600f);
        assertShows(framed(first(), null), apply(320, 213), m, points);
    }

    /** The photo at the top left with an overlay drawn over it by paint. */
    public Bitmap framed(Bitmap overlay, Paint paint) {
        Bitmap b = photo.copy(Bitmap.Config.ARGB_8888, true);
        // The overlay is stretched unfiltered to the photo's size; Mine's 20x20 becomes 100x80.
        new Canvas(b).drawBitmap(Bitmap.createScaledBitmap(overlay, photo.getWidth(), photo.getHeight(), false), 0, 0, paint);
        return b;
    }

    /** The saved picture shows expected's points (x, y pairs) where m takes them. */
    public static void assertShows(Bitmap expected, Bitmap saved, Matrix m, float... points) {
        for (int i = 0; i < points.length; i += 2) {
            float[] at = {points[i], points[i + 1]};
            if (m != null)
                m.mapPoints(at);
            // expected is sampled at the point as given, saved at the point m takes it to.
            int e = expected.getPixel((int) points[i], (int) points[i + 1]), s = saved.getPixel((int) at[0], (int) at[1]);
            // Each of the four 8-bit channels, alpha included, must agree within 3.
            for (int shift = 0; shift < 32; shift += 8)
                assertEquals("at " + at[0] + "," + at[1], e >>> shift & 255, s >>> shift & 255, 3);
        }
    }

    /** The pictures of the category's first pack, the bundled one. */
    public String[] bundled() throws Exception {
        return a.getAssets().list(dir);
    }

    public Bitmap first() throws Exception {
        return BitmapFactory.decodeStream(a.getAssets().open(dir + "/" + bundled()[0]));
    }

    /**
     * Pairs inside the 100x80 photo: (5, 5), (30, 20) and (30, 60) fall in the red half, while
     * (70, 20) and (94, 74) fall in the blue half.
     */
    public static final float[] SPOTS = {5, 5, 30, 20, 70, 20, 30, 60, 94, 74};
}
