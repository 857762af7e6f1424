/*
 * Points the picker at the gradient's start color (colorTarget 0) and opens it, so
 * GradientColorSaveListener saves to startColorView and "start_color".
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class StartColorListener implements View.OnClickListener {
    final TemplatesActivity activity;

    StartColorListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorTarget = 0;
        activity.showColorPickerDialog();
    }
}
