/*
 * Save-dialog confirm listener: shows the editor's progress dialog on the UI thread, ensures the
 * temp folder exists, and runs SaveImageTask on a new background thread.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

class SaveClickListener implements View.OnClickListener {
    final MainEditor editor;
    private final Spinner spinner;
    private final EditText text;
    private final Dialog dialog;

    // Constructor:
    SaveClickListener(MainEditor editor, Spinner spinner, EditText text, Dialog dialog) {
        this.editor = editor;
        this.spinner = spinner;
        this.text = text;
        this.dialog = dialog;
    }

    // Save button click
    @Override
    public void onClick(View v) {
        editor.progressDialog.show();
        if (!editor.tempFolder.exists()) {
            // mkdir creates only the last path segment, so the parent directory must already
            // exist.
            editor.tempFolder.mkdir();
        }
        // Decoding and writing happen off the UI thread; the task posts its own result back.
        new Thread(new SaveImageTask(this, spinner, text, dialog)).start();
    }
}
