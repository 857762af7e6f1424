/*
 * Button listener that closes its dialog by dismissing it on click, without touching any other
 * state.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    // Constructor:
    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    // Button listener
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
