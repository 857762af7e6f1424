/*
 * Robolectric tests of the frames screen, built on the EditorScreen fixture with the Frames folder
 * and category 4. They pick frames from the strip and turn the photo with the rotate bar or with
 * touch gestures sent to final_layout. Apply must save the photo moved by the expected Matrix
 * while the frame keeps its place. The tests also check that reset undoes it all and how cancel
 * and back react.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.ShopSubCatgeory;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest extends EditorScreen {
    FrameActivity f;

    @Before
    public void start() throws Exception {
        f = open(FrameActivity.class, "Frames", 4);
    }

    @Test
    public void opensOnTheShownStepWithTheBundledFrames() throws Exception {
        assertEquals(bundled().length, strip().getChildCount());
        assertShows(photo, apply(), null, SPOTS);
    }

    @Test
    public void aThumbnailFramesThePhoto() throws Exception {
        strip().getChildAt(0).performClick();
        assertShows(framed(first(), null), apply(), null, SPOTS);
    }

    @Test
    public void theRotateBarTurnsThePhoto() throws Exception {
        // The rotate button swaps the thumbnail strip for the seek bar titled Rotate; seekbarApply
        // brings the strip back.
        click(R.id.rotate_btn);
        assertTrue(f.seekBarLayout.isShown());
        assertFalse(strip().isShown());
        assertEquals("Rotate", ((TextView) f.findViewById(R.id.seekbartitle)).getText().toString());
        ((SeekBar) f.findViewById(R.id.seekbarProgress)).setProgress(180);
        click(R.id.seekbarApply);
        assertTrue(strip().isShown());
        Matrix m = new Matrix();
        // Progress 180 is a half turn about the photo's centre (50, 40), so (5, 5) is read back at
        // (95, 75).
        m.setRotate(180, 50, 40);
        assertShows(photo, apply(), m, SPOTS);
    }

    /** Fingers on the photo, at x, y pairs. */
    void touch(int action, float... xy) {
        // Builds one event with one pointer per pair, ids counting up from 0, and sends it to
        // final_layout.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        f.findViewById(R.id.final_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A drag by (10, 5), then two fingers twice as far apart and a half turn. */
    @Test
    public void dragPinchAndTurnMoveThePhotoUnderTheFrame() throws Exception {
        strip().getChildAt(0).performClick();
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 20, 15);
        touch(MotionEvent.ACTION_UP, 20, 15);
        touch(MotionEvent.ACTION_DOWN, 30, 40);
        // The second finger goes down as pointer index 1, encoded in the action's index bits by 1
        // << 8.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 30, 40, 70, 40);
        // The fingers move from 40 apart to 80 apart and swap sides, with their midpoint staying
        // at (50, 40): twice the size and a half turn about that point.
        touch(MotionEvent.ACTION_MOVE, 90, 40, 10, 40);
        Matrix m = new Matrix();
        m.postTranslate(10, 5);
        m.postScale(2, 2, 50, 40);
        m.postRotate(-180, 50, 40);
        Bitmap saved = apply();
        // Worked point: (25, 25) moves by (10, 5) to (35, 30), scales about the centre to (20,
        // 20), then turns to (80, 60).
        assertShows(photo, saved, m, 25, 25, 35, 35, 58, 45, 55, 25);
        // The frame stays where it was.
        assertShows(framed(first(), null), saved, null, 3, 3);
    }

    /** A 600x400 photo in four colours opens fitted to the 320-wide screen; Apply saves it all inside the frame, with no empty band. */
    @Test
    public void aPhotoLargerThanTheScreenOpensFittedInsideTheFrame() throws Exception {
        // The last pair, (300, 390), samples the bottom edge, which the fitted picture must cover.
        assertFitsALargePhoto(FrameActivity.class, "Frames", 4, 5, 5, 150, 100, 450, 100, 150, 300, 450, 300, 300, 390);
    }

    @Test
    public void resetTakesOffTheFrameAndPutsThePhotoBack() throws Exception {
        strip().getChildAt(0).performClick();
        click(R.id.rotate_btn);
        ((SeekBar) f.findViewById(R.id.seekbarProgress)).setProgress(45);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 40, 30);
        // Reset must undo the frame, the rotation set to 45 and the drag, all at once.
        click(R.id.reset_btn);
        assertShows(photo, apply(), null, SPOTS);
    }

    @Test
    public void theMoreMenuSwitchesPacksAndOpensTheShop() throws Exception {
        menuRow(1);
        waitFor(() -> strip().getChildCount() == 1);
        menuRow(-1);
        strip().getChildAt(0).performClick();
        // The Shop intent is read after the strip click, which leaves Mine in place.
        Intent shop = shadowOf(f).getNextStartedActivity();
        assertEquals(ShopSubCatgeory.class.getName(), shop.getComponent().getClassName());
        assertEquals("4", shop.getStringExtra("id"));
        assertShows(framed(mine, null), apply(), null, SPOTS);
    }

    @Test
    public void cancelLeavesAtOnceUntilSomethingChanged() throws Exception {
        click(R.id.hflip_btn);
        // A flip with no frame chosen does not count as a change.
        assertFalse(f.changed);
        click(R.id.btn_cancel);
        assertTrue(f.isFinishing());
    }

    @Test
    public void backAsksFirstAfterAFlip() throws Exception {
        strip().getChildAt(0).performClick();
        // Once a frame is on, the flip does count, so back opens a dialog instead of finishing.
        click(R.id.vflip_btn);
        f.onBackPressed();
        idle();
        assertFalse(f.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
