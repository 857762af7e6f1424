/*
 * Robolectric tests of the main editor's step history. Each edit is a numbered PNG in temp_folder
 * under the saving path, and DownloadState.imageIndex is the current step. A picked or handed-over
 * picture restarts the history at 0 and deletes the other steps. A sub-editor returning result 1
 * has saved the next step, previous and next walk the steps, and reset returns to step 0. Further
 * tests cover the save dialog's JPEG and PNG output, sharing and leaving; pictures are solid 40x30
 * colours, so the pixel at (5, 5) tells them apart.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects.EffectActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames.FrameActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers.StikcersActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text.TextActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools.ToolsEdit;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainEditorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File temp;
    MainEditor editor;

    @Before
    public void prefs() {
        // The history folder inside the temporary saving path.
        temp = new File(tmp.getRoot(), "temp_folder");
        RuntimeEnvironment.getApplication().getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE).edit()
                .putString("saving_path", tmp.getRoot().getPath()).commit();
    }

    static Bitmap picture(int colour) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    static void write(Bitmap b, File f) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Polls up to 500 times, 10 ms apart, draining the main looper each round; fails if the
     * condition never held.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    void open(Intent intent) {
        editor = Robolectric.buildActivity(MainEditor.class, intent).setup().get();
    }

    /** Handed over by Templates or Background as step imageIndex. */
    void openHandedOver(int colour) {
        Context app = RuntimeEnvironment.getApplication();
        // The picture goes through DownloadState.saveBitmap, and the intent carries no data, so
        // the editor starts from the saved step.
        DownloadState.saveBitmap(app, app.getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE), picture(colour));
        open(new Intent());
    }

    int shown() {
        // Reads the colour the image view shows at (5, 5).
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image_holder)).getDrawable()).getBitmap().getPixel(5, 5);
    }

    static int pixel(File f) {
        return BitmapFactory.decodeFile(f.getPath()).getPixel(5, 5);
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void menu(int id) {
        click(R.id.main_more_btn);
        click(id);
    }

    @Test
    public void pickedPhotoBecomesStep0() throws Exception {
        File photo = tmp.newFile("photo.png");
        write(picture(Color.RED), photo);
        // A leftover step 4 with index 4 checks that opening a new photo clears old steps.
        write(picture(Color.BLUE), new File(temp, "4.png"));
        DownloadState.imageIndex = 4;
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(photo)));
        // Waits until step 0 has bytes and the loading view is no longer visible.
        waitFor(() -> new File(temp, "0.png").length() > 0 && editor.loadingView.getVisibility() != View.VISIBLE);
        assertEquals(0, DownloadState.imageIndex);
        assertEquals(Color.RED, pixel(new File(temp, "0.png")));
        assertEquals(Color.RED, shown());
        assertFalse(new File(temp, "4.png").exists());
    }

    @Test
    public void unreadablePhotoShowsPlaceholderOnce() throws Exception {
        // A content uri that no provider serves cannot be read.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("content://nobody/images/1")));
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // A further wait and looper drain give a second toast time to appear; the count must stay
        // at 1.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(editor.getString(R.string.gallaryError), ShadowToast.getTextOfLatestToast());
        Bitmap placeholder = BitmapFactory.decodeResource(editor.getResources(), R.drawable.tempimg);
        // The image view falls back to the tempimg drawable.
        assertTrue(((BitmapDrawable) editor.imageView.getDrawable()).getBitmap().sameAs(placeholder));
    }

    @Test
    public void handedOverPictureBecomesStep0() throws Exception {
        // Index 2 with a stale 1.png; afterwards only 0.png, the green picture, may be left.
        DownloadState.imageIndex = 2;
        write(picture(Color.BLUE), new File(temp, "1.png"));
        openHandedOver(Color.GREEN);
        assertEquals(0, DownloadState.imageIndex);
        assertEquals(Color.GREEN, pixel(new File(temp, "0.png")));
        assertEquals(Color.GREEN, shown());
        assertArrayEquals(new String[]{"0.png"}, temp.list());
    }

    /** Apply in a sub-editor: its picture is saved as the next step and comes back with result 1. */
    void apply(int button, Class<?> screen, int request, int colour) throws Exception {
        click(button);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        DownloadState.saveBitmap(editor, editor.prefs, picture(colour));
        shadowOf(editor).receiveResult(started.intent, 1, null);
    }

    @Test
    public void subEditorsReturnTheNextStep() throws Exception {
        openHandedOver(Color.RED);
        // Steps: 0 red, then 1 green, 2 blue, 3 yellow and 4 cyan; the request codes are frames 1,
        // text 3, tools 5 and effects 6.
        apply(R.id.main_frames_btn, FrameActivity.class, 1, Color.GREEN);
        apply(R.id.main_text_btn, TextActivity.class, 3, Color.BLUE);
        apply(R.id.main_tools_btn, ToolsEdit.class, 5, Color.YELLOW);
        apply(R.id.main_effects_btn, EffectActivity.class, 6, Color.CYAN);
        // Two steps back lands on step 2, blue.
        click(R.id.main_previous_btn);
        click(R.id.main_previous_btn);
        // Stickers, request 7, saves from step 2, so magenta becomes step 3 and the old step 4 is
        // dropped, leaving next disabled.
        apply(R.id.main_stickers_btn, StikcersActivity.class, 7, Color.MAGENTA);
        assertEquals(Color.MAGENTA, shown());
        assertEquals(3, DownloadState.imageIndex);
        assertFalse(new File(temp, "4.png").exists());
        assertTrue(editor.previousButton.isEnabled());
        assertFalse(editor.nextButton.isEnabled());
    }

    @Test
    public void backNextAndResetWalkTheSteps() throws Exception {
        openHandedOver(Color.RED);
        apply(R.id.main_frames_btn, FrameActivity.class, 1, Color.GREEN);
        apply(R.id.main_frames_btn, FrameActivity.class, 1, Color.BLUE);
        // Steps are 0 red, 1 green and 2 blue; two steps back reaches step 0, where previous is
        // disabled.
        click(R.id.main_previous_btn);
        click(R.id.main_previous_btn);
        assertEquals(Color.RED, shown());
        assertFalse(editor.previousButton.isEnabled());
        click(R.id.main_next_btn);
        click(R.id.main_next_btn);
        assertEquals(Color.BLUE, shown());
        assertFalse(editor.nextButton.isEnabled());
        // Reset returns to step 0 and deletes every later step file.
        menu(R.id.main_reset_btn);
        assertEquals(Color.RED, shown());
        assertArrayEquals(new String[]{"0.png"}, temp.list());
    }

    /**
     * Types a file name, confirms, and waits for a new toast, which must read saved.
     */
    Dialog saveAs(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.main_save_name)).setText(name);
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.main_save_ok).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(editor.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        return dialog;
    }

    @Test
    public void saveWritesJpegAtQualityOrPng() throws Exception {
        openHandedOver(Color.BLUE);
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        menu(R.id.main_save_btn);
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.main_save_quality)).setProgress(80);
        assertEquals(80, editor.seekBarProgress);
        saveAs("a");
        // Files go to the app-named folder on external storage, with the format's extension.
        Bitmap jpeg = BitmapFactory.decodeFile(new File(folder, "a.jpg").getPath());
        assertEquals(40, jpeg.getWidth());
        // JPEG is lossy, so blue is checked as nearly full and red as nearly none.
        assertTrue(Color.blue(jpeg.getPixel(5, 5)) > 240 && Color.red(jpeg.getPixel(5, 5)) < 15);
        menu(R.id.main_save_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.main_save_format)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.findViewById(R.id.main_save_quality).isEnabled());
        saveAs("b");
        assertEquals(Color.BLUE, pixel(new File(folder, "b.png")));
    }

    @Test
    public void saveDialogShowsItsWords() throws Exception {
        openHandedOver(Color.BLUE);
        menu(R.id.main_save_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView t : new TextView[] {(TextView) ((Spinner) dialog.findViewById(R.id.main_save_format)).getSelectedView(),
                dialog.findViewById(R.id.main_save_name), dialog.findViewById(R.id.main_save_cancel), dialog.findViewById(R.id.main_save_ok)})
            assertTrue(t.getText() + "", t.getPaint().measureText(t.getText() + "") <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight());
    }

    @Test
    public void shareSendsTheShownPicture() throws Exception {
        openHandedOver(Color.YELLOW);
        menu(R.id.main_share_btn);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream uri points at a file showing the
        // current picture.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Color.YELLOW, pixel(new File(stream.getPath())));
    }

    @Test
    public void cancelAsksBeforeLeaving() throws Exception {
        openHandedOver(Color.RED);
        menu(R.id.main_cancel_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answering no closes the dialog and keeps the editor open.
        dialog.findViewById(R.id.main_leave_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        menu(R.id.main_cancel_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.main_leave_yes).performClick();
        assertTrue(editor.isFinishing());
        MainEditor other = Robolectric.buildActivity(MainEditor.class).setup().get();
        // backToEditor with false finishes the given editor.
        MainEditor.backToEditor(other, false);
        assertTrue(other.isFinishing());
    }
}
