/*
 * Confirms a gradient color pick: depending on colorTarget, the picker's color goes onto the start
 * or end swatch and is persisted under "start_color" or "end_color", then updateGradient rebuilds
 * the gradient.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.content.DialogInterface;
import android.util.Log;

class GradientColorSaveListener implements DialogInterface.OnClickListener {
    final TemplatesActivity activity;

    GradientColorSaveListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("", "Color :" + activity.colorPicker.getColor());
        // colorTarget is 0 from StartColorListener and 1 from EndColorListener or
        // GradientClickListener; any other value saves nothing but still refreshes the gradient
        // below.
        if (activity.colorTarget == 0) {
            activity.startColorView.setBackgroundColor(activity.colorPicker.getColor());
            activity.prefs.edit().putInt("start_color", activity.colorPicker.getColor()).apply();
        } else if (activity.colorTarget == 1) {
            activity.endColorView.setBackgroundColor(activity.colorPicker.getColor());
            activity.prefs.edit().putInt("end_color", activity.colorPicker.getColor()).apply();
        }
        activity.updateGradient();
    }
}
