/*
 * Switches the screen into gradient mode: selectionIndex 1 stops ColorConfirmListener from
 * painting solid colors, colorTarget 1 preselects the end color, then the gradient dialog opens
 * and the hue and seek-bar panels are hidden.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class GradientClickListener implements View.OnClickListener {
    final TemplatesActivity activity;

    GradientClickListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Templates Screen", "button_pressed", "gradient btn clicked");
        activity.selectionIndex = 1;
        activity.colorTarget = 1;
        activity.showGradientDialog();
        activity.huePicker.setVisibility(View.GONE);
        activity.seekBarLayout.setVisibility(View.GONE);
    }
}
