/*
 * Negative button of the preset dialog; it just cancels the dialog, leaving the preview image and
 * the layout exactly as they were.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.content.DialogInterface;

class PresetDialogCancelListener implements DialogInterface.OnClickListener {
    final TemplatesActivity activity;

    PresetDialogCancelListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
