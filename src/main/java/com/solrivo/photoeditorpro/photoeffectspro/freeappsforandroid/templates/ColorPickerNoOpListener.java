/*
 * Color-change callback that ignores every change; with it attached, the picked color only matters
 * when a dialog button later reads getColor.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import com.larswerkman.holocolorpicker.ColorPicker;

class ColorPickerNoOpListener implements ColorPicker.OnColorChangedListener {
    final TemplatesActivity activity;

    ColorPickerNoOpListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
    }
}
