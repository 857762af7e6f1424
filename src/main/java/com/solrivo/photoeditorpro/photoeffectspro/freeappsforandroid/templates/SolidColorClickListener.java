/*
 * Enters solid-color mode: selectionIndex 0 lets ColorConfirmListener paint the chosen color
 * straight onto the layout, then the color dialog opens and the seek-bar and hue panels are
 * hidden.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class SolidColorClickListener implements View.OnClickListener {
    final TemplatesActivity activity;

    SolidColorClickListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Templates Screen", "button_pressed", "sold btn clicked");
        activity.selectionIndex = 0;
        activity.showColorDialog();
        activity.seekBarLayout.setVisibility(View.GONE);
        activity.huePicker.setVisibility(View.GONE);
    }
}
