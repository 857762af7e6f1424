/*
 * Positive button of the solid-color dialog: reads the picker's current color, stores it as
 * pickedColor and as the picker's old center color, and paints the layout background only while
 * solid-color mode is selected.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.content.DialogInterface;
import android.util.Log;

class ColorConfirmListener implements DialogInterface.OnClickListener {
    final TemplatesActivity activity;

    ColorConfirmListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("", "Color :" + activity.colorPicker.getColor());
        activity.colorPicker.setOldCenterColor(activity.colorPicker.getColor());
        activity.pickedColor = activity.colorPicker.getColor();
        // selectionIndex 0 is set by SolidColorClickListener; in gradient mode (1) the color is
        // still stored but the background is left alone.
        if (activity.selectionIndex == 0) {
            activity.mainLayout.setBackgroundColor(activity.pickedColor);
        }

        activity.colorPicker.setOldCenterColor(activity.pickedColor);
    }
}
