/*
 * Marks the gradient's end color as the picker target (colorTarget 1) before opening it, so
 * GradientColorSaveListener writes to endColorView and "end_color".
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class EndColorListener implements View.OnClickListener {
    final TemplatesActivity activity;

    EndColorListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorTarget = 1;
        activity.showColorPickerDialog();
    }
}
