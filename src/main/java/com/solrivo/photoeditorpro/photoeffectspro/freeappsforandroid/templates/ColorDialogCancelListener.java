/*
 * Negative button of a color dialog; it only closes the dialog, so pickedColor and the layout
 * background keep their previous values.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.content.DialogInterface;

class ColorDialogCancelListener implements DialogInterface.OnClickListener {
    final TemplatesActivity activity;

    ColorDialogCancelListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
