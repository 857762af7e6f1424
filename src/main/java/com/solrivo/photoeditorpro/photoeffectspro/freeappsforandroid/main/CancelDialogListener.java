/*
 * Closes the dialog it was built with when the clicked view fires; the stored MainEditor reference
 * is kept but not read during the click.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final MainEditor editor;
    private final Dialog dialog;

    CancelDialogListener(MainEditor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dismiss the dialog
        dialog.dismiss();
    }
}
