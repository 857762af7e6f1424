/*
 * Robolectric tests of the effects screen, built on the EditorScreen fixture with the Effects
 * folder and category 5. Each test clicks thumbnails, toolbar buttons and the shared seek bar,
 * then presses Apply. It compares sampled pixels of the saved step with an expected picture. That
 * picture is the bare photo, or framed() with the chosen overlay drawn over it by a Paint holding
 * the expected alpha and tint.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.widget.SeekBar;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames.EditorScreen;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.ShopSubCatgeory;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest extends EditorScreen {
    EffectActivity e;

    @Before
    public void start() throws Exception {
        e = open(EffectActivity.class, "Effects", 5);
    }

    /**
     * One seek bar serves both opacity and hue; which one it sets follows the button clicked last.
     */
    void slide(int progress) {
        ((SeekBar) e.findViewById(R.id.seekbarProgress)).setProgress(progress);
    }

    @Test
    public void opensOnTheShownStepWithTheBundledEffects() throws Exception {
        assertEquals(bundled().length, strip().getChildCount());
        // With no effect chosen, Apply saves the photo unchanged.
        assertShows(photo, apply(), null, SPOTS);
    }

    @Test
    public void aThumbnailLaysItsEffectOver() throws Exception {
        strip().getChildAt(0).performClick();
        assertShows(framed(first(), null), apply(), null, SPOTS);
    }

    /** Mine's green half goes from the top to the bottom, to the left, then to the right. */
    @Test
    public void flipsAndRotationsTurnTheEffect() throws Exception {
        // Row 1 of the more menu switches to the downloaded pack Mine, whose single picture makes
        // the strip one thumbnail long.
        menuRow(1);
        waitFor(() -> strip().getChildCount() == 1);
        strip().getChildAt(0).performClick();
        click(R.id.hflip_btn);
        click(R.id.R_rotate_btn);
        click(R.id.vflip_btn);
        // The expected overlay is transparent on its left half and green on its right.
        assertShows(framed(picture(20, 20, 0, GREEN, false), null), apply(), null, SPOTS);
    }

    @Test
    public void opacityAndTintChangeTheEffect() throws Exception {
        strip().getChildAt(0).performClick();
        click(R.id.opacity_btn);
        slide(400);
        click(R.id.hue_btn);
        slide(0);
        click(R.id.seekbarApply);
        // The expected paint pairs opacity progress 400 with alpha 200, and hue progress 0 with
        // tint argb(100, 0, 255, 255) in SRC_ATOP.
        Paint p = new Paint();
        p.setAlpha(200);
        p.setColorFilter(new PorterDuffColorFilter(Color.argb(100, 0, 255, 255), PorterDuff.Mode.SRC_ATOP));
        assertShows(framed(first(), p), apply(), null, SPOTS);
    }

    @Test
    public void opacityKeepsTheTintThatHueChose() throws Exception {
        strip().getChildAt(0).performClick();
        click(R.id.hue_btn);
        slide(60);
        // Switching to opacity without moving the bar leaves alpha at the paint's default 255 and
        // keeps the hue-60 tint, argb(100, 60, 255, 255).
        click(R.id.opacity_btn);
        Paint p = new Paint();
        p.setColorFilter(new PorterDuffColorFilter(Color.argb(100, 60, 255, 255), PorterDuff.Mode.SRC_ATOP));
        assertShows(framed(first(), p), apply(), null, SPOTS);
    }

    /** A 600x400 photo in four colours opens fitted to the 320-wide screen; Apply saves all of it under the effect. */
    @Test
    public void aPhotoLargerThanTheScreenOpensFittedUnderTheEffect() throws Exception {
        // The points are (x, y) pairs in the 600x400 photo: the two far corners plus one in each
        // colour quarter.
        assertFitsALargePhoto(EffectActivity.class, "Effects", 5, 5, 5, 150, 100, 450, 100, 150, 300, 450, 300, 595, 395);
    }

    @Test
    public void resetTakesTheEffectOff() throws Exception {
        strip().getChildAt(0).performClick();
        click(R.id.reset_btn);
        assertShows(photo, apply(), null, SPOTS);
    }

    /** Reset fits a larger photo to the screen; one that fits keeps its size, whatever came before. */
    @Test
    public void resetKeepsAPhotoThatFitsAtItsSizeAfterALargerOne() throws Exception {
        Bitmap small = photo;
        // A 1000x800 photo is opened and reset first, then the 100x80 photo again; apply() checks
        // that the saved size is still 100x80.
        photo = picture(1000, 800, RED, BLUE, false);
        open(EffectActivity.class, "Effects", 5);
        click(R.id.reset_btn);
        photo = small;
        open(EffectActivity.class, "Effects", 5);
        click(R.id.reset_btn);
        assertShows(photo, apply(), null, SPOTS);
    }

    @Test
    public void theMoreMenuSwitchesPacksAndOpensTheShop() throws Exception {
        menuRow(1);
        waitFor(() -> strip().getChildCount() == 1);
        // Row -1 is the last row, the Shop, which receives the category id as text.
        menuRow(-1);
        Intent shop = shadowOf(e).getNextStartedActivity();
        assertEquals(ShopSubCatgeory.class.getName(), shop.getComponent().getClassName());
        assertEquals("5", shop.getStringExtra("id"));
        // The strip still shows Mine after the Shop was started.
        strip().getChildAt(0).performClick();
        assertShows(framed(mine, null), apply(), null, SPOTS);
    }

    @Test
    public void cancelLeavesAtOnceUntilSomethingChanged() throws Exception {
        // With no edit made, no confirmation dialog stands in the way.
        click(R.id.btn_cancel);
        assertTrue(e.isFinishing());
    }

    @Test
    public void backAsksFirstAfterAFlip() throws Exception {
        click(R.id.vflip_btn);
        // After a flip, back shows a dialog and leaves the screen open.
        e.onBackPressed();
        idle();
        assertFalse(e.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
