package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import com.larswerkman.holocolorpicker.a_2;

/**
 * Color listener that ignores every change.
 */
class ColorPickerNoOpListener implements a_2 {
    final TemplatesActivity activity;

    ColorPickerNoOpListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int color) {
    }
}
