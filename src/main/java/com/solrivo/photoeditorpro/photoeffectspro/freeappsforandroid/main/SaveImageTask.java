/*
 * Background save work. It decodes the current edit step (saving_path/temp_folder/imageIndex.png)
 * and writes it under the name typed in the dialog's text field, in the format picked by the
 * spinner. The outcome goes into the editor's shared saved field. SaveResultRunnable is then
 * posted to uiHandler, so toasts and dialog dismissal happen on the main thread.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.Spinner;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

import java.io.File;

class SaveImageTask implements Runnable {
    final SaveClickListener clickListener;
    private final Spinner spinner;
    private final EditText text;
    private final Dialog dialog;

    SaveImageTask(SaveClickListener clickListener, Spinner spinner, EditText text, Dialog dialog) {
        this.clickListener = clickListener;
        this.spinner = spinner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void run() {

        // The index is read when the thread runs, so it reflects the step current at that moment.
        final File file = new File(clickListener.editor.prefs.getString("saving_path", "/sdcard/designdroid/")
                + "/" + "temp_folder"
                + "/" + DownloadState.imageIndex + ".png");
        // The spinner picks the save style: 0 uses saveAsJpeg, 1 uses saveAsPng, and
        // any other value leaves saved as it was.
        if (spinner.getSelectedItemPosition() == 0) {
            clickListener.editor.saved = clickListener.editor.saveAsJpeg(BitmapFactory.decodeFile(file.getAbsolutePath()), text.getText().toString());
        } else if (spinner.getSelectedItemPosition() == 1) {
            clickListener.editor.saved = clickListener.editor.saveAsPng(BitmapFactory.decodeFile(file.getAbsolutePath()), text.getText().toString());
        }
        // Posting is needed because this runs on a worker thread; the result runnable reads saved
        // after this write.
        clickListener.editor.uiHandler.post(new SaveResultRunnable(this, dialog));
    }
}
