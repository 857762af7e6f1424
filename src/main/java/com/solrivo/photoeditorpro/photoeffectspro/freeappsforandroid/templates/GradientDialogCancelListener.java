/*
 * Negative button of the gradient dialog; it only closes the dialog, so the swatches, the saved
 * start and end colors and the gradient stay unchanged.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.content.DialogInterface;

class GradientDialogCancelListener implements DialogInterface.OnClickListener {
    final TemplatesActivity activity;

    GradientDialogCancelListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
