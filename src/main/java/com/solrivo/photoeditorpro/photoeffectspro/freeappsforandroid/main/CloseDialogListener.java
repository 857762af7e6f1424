/*
 * Click listener that dismisses the dialog passed to its constructor, whichever view was clicked.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    // Dialog close listener:
    CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    // Dialog close listener
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
