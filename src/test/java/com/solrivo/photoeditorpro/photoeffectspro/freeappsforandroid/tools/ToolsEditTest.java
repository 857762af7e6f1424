/*
 * Drives ToolsEdit under Robolectric on a picture of four differently coloured quarters.
 * assertPicture can then tell from the corners where each quarter went after crop, resize, flips
 * and turns. save() presses submit, waits for the screen to finish and reads step 3 back from the
 * temporary folder, while shown() reads the picture on screen without saving. The touch helper
 * builds one- and two-finger events to show that pan and zoom change only the view's matrix. The
 * cancel test checks that an edited picture prompts a dialog rather than being saved.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tools screen as the editor opens it: step 2 of a 600x400 picture of four coloured quarters. */
@RunWith(RobolectricTestRunner.class)
public class ToolsEditTest {
    /**
     * Named R_ because a field called R would obscure the imported R class in R.id expressions.
     */
    static final int R_ = Color.RED, G = Color.GREEN, B = Color.BLUE, Y = Color.YELLOW;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File temp;
    ToolsEdit tools;

    @Before
    public void open() throws Exception {
        // The picture is stored as temp_folder/2.png under the saving path, matching imageIndex 2.
        temp = new File(tmp.getRoot(), "temp_folder");
        temp.mkdirs();
        Bitmap b = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        int[] colours = {R_, G, B, Y};
        for (int i = 0; i < 4; i++) {
            p.setColor(colours[i]);
            // Quarter i sits at column i % 2 and row i / 2: red top-left, green top-right, blue
            // bottom-left, yellow bottom-right; for i = 3 that is x 300..600, y 200..400.
            c.drawRect(i % 2 * 300, i / 2 * 200, i % 2 * 300 + 300, i / 2 * 200 + 200, p);
        }
        FileOutputStream out = new FileOutputStream(new File(temp, "2.png"));
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        RuntimeEnvironment.getApplication().getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE).edit()
                .putString("saving_path", tmp.getRoot().getPath()).commit();
        DownloadState.imageIndex = 2;
        tools = Robolectric.buildActivity(ToolsEdit.class).setup().get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        tools.findViewById(id).performClick();
        idle();
    }

    /** Save: the result comes back as the next step, read here. */
    Bitmap save() throws Exception {
        click(R.id.btn_submit);
        // Saving may finish on another thread, so the looper is drained every 20 ms for up to 200
        // rounds, about four seconds, before finishing is asserted.
        for (int i = 0; i < 200 && !tools.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(tools.isFinishing());
        // Result code 1 and an index moved from 2 to 3 mean the picture went out as the next step.
        assertEquals(1, shadowOf(tools).getResultCode());
        assertEquals(3, DownloadState.imageIndex);
        return BitmapFactory.decodeFile(new File(temp, "3.png").getPath());
    }

    static void assertPicture(Bitmap b, int w, int h, int... corners) {
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
        // Samples lie 5 pixels in from each corner, clear of the quarter borders, in the order
        // top-left, top-right, bottom-left, bottom-right.
        int[] got = {b.getPixel(5, 5), b.getPixel(w - 5, 5), b.getPixel(5, h - 5), b.getPixel(w - 5, h - 5)};
        assertArrayEquals(corners, got);
    }

    Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) tools.findViewById(R.id.main_image)).getDrawable()).getBitmap();
    }

    @Test
    public void opensTheShownStepAndSavesItAtItsOwnSize() throws Exception {
        assertPicture(shown(), 600, 400, R_, G, B, Y);
        assertPicture(save(), 600, 400, R_, G, B, Y);
    }

    @Test
    public void cropKeepsTheFramedMiddle() throws Exception {
        click(R.id.crop_btn);
        assertTrue(tools.findViewById(R.id.crop_image).isShown());
        // While cropping the right-turn button is off, and submit confirms the crop instead of
        // saving.
        assertFalse(tools.findViewById(R.id.R_rotate_btn).isEnabled());
        click(R.id.btn_submit);
        assertFalse(tools.findViewById(R.id.crop_layout).isShown());
        assertTrue(tools.findViewById(R.id.R_rotate_btn).isEnabled());
        // The crop window starts 10% inside each edge.
        Bitmap b = save();
        // Keeping 80% gives 600 x 0.8 = 480 and 400 x 0.8 = 320, within 3 pixels.
        assertEquals(480, b.getWidth(), 3);
        assertEquals(320, b.getHeight(), 3);
        assertPicture(b, b.getWidth(), b.getHeight(), R_, G, B, Y);
    }

    @Test
    public void resizeFollowsTheRatioAndOkResizes() throws Exception {
        click(R.id.resize_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText w = (EditText) d.findViewById(R.id.resize_width), h = (EditText) d.findViewById(R.id.resize_height);
        assertEquals("600", w.getText().toString());
        assertEquals("400", h.getText().toString());
        // Width and height follow the 3:2 ratio: 300 wide gives 200 high, while clearing the
        // height leaves the width alone.
        w.setText("300");
        assertEquals("200", h.getText().toString());
        h.setText("");
        assertEquals("300", w.getText().toString());
        RadioGroup ratios = (RadioGroup) d.findViewById(R.id.resize_ratio);
        // The fourth ratio button gives 150 x 100, a quarter of each side.
        ratios.check(ratios.getChildAt(3).getId());
        assertEquals("150", w.getText().toString());
        assertEquals("100", h.getText().toString());
        d.findViewById(R.id.resize_ok).performClick();
        assertFalse(d.isShowing());
        assertPicture(save(), 150, 100, R_, G, B, Y);
    }

    @Test
    public void resizeCancelLeavesThePictureAndBackLeavesAtOnce() {
        click(R.id.resize_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.resize_cancel).performClick();
        assertFalse(d.isShowing());
        assertPicture(shown(), 600, 400, R_, G, B, Y);
        // With nothing changed, back leaves without asking.
        tools.onBackPressed();
        assertTrue(tools.isFinishing());
    }

    @Test
    public void resizeRefusesAnEmptyOrZeroSize() {
        click(R.id.resize_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText w = (EditText) d.findViewById(R.id.resize_width);
        w.setText("");
        // An empty width keeps the dialog open; a width of 0 must leave the picture as it was.
        d.findViewById(R.id.resize_ok).performClick();
        assertTrue(d.isShowing());
        w.setText("0");
        d.findViewById(R.id.resize_ok).performClick();
        assertPicture(shown(), 600, 400, R_, G, B, Y);
    }

    @Test
    public void rotatesAndFlips() throws Exception {
        // A horizontal flip swaps the sides: R G / B Y becomes G R / Y B.
        click(R.id.hflip_btn);
        assertPicture(shown(), 600, 400, G, R_, Y, B);
        click(R.id.vflip_btn);
        // The vertical flip gives Y B / G R; right, left, left is one left turn, bringing the
        // top-right B to the top-left and making the picture 400 x 600: B R / Y G.
        click(R.id.R_rotate_btn);
        click(R.id.L_rotate_btn);
        click(R.id.L_rotate_btn);
        assertPicture(save(), 400, 600, B, R_, Y, G);
    }

    /**
     * Builds one pointer per x, y pair, with ids from 0, stamped with the current uptime as down
     * and event time.
     */
    MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void fingersPanAndZoomTheViewNotThePicture() throws Exception {
        ImageView view = (ImageView) tools.findViewById(R.id.main_image);
        float[] before = new float[9], after = new float[9];
        view.getImageMatrix().getValues(before);
        // One finger from (10, 10) to (60, 40) pans the view 50 across.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 40));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 40));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down as pointer index 1, 50 away; moving both to 75 and 175
        // doubles the gap to 100, so the scale doubles.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 75, 100, 175, 100));
        view.getImageMatrix().getValues(after);
        assertEquals(2 * before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.01);
        // From a start translation of 0, the pan leaves 50; doubling about the midpoint x = 125
        // gives 125 + (50 - 125) x 2 = -25.
        assertEquals(50 * 2 - 125, after[Matrix.MTRANS_X], 0.5);
        assertPicture(save(), 600, 400, R_, G, B, Y);
    }

    @Test
    public void cancelAsksFirstOnlyWhenSomethingChanged() {
        // After a turn, cancel shows a dialog instead of finishing, and no step 3 is written.
        click(R.id.R_rotate_btn);
        click(R.id.btn_cancel);
        assertFalse(tools.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(temp, "3.png").exists());
    }
}
