/*
 * Live color-change callback that splits each new color into its red, green and blue channels (0
 * to 255 each) on the activity, dropping alpha; for example 0xFF3366CC gives 51, 102 and 204.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.graphics.Color;

import com.larswerkman.holocolorpicker.ColorPicker;

class ColorPickerListener implements ColorPicker.OnColorChangedListener {
    final TemplatesActivity activity;

    ColorPickerListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.redChannel = Color.red(color);
        activity.greenChannel = Color.green(color);
        activity.blueChannel = Color.blue(color);
    }
}
