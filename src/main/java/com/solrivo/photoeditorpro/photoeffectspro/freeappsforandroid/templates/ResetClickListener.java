/*
 * Restores a blank template after logging the tap: a white layout background, which also replaces
 * any gradient drawable, an empty preview image, and hidden seek-bar and hue panels.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.graphics.Color;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final TemplatesActivity activity;

    ResetClickListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Templates Screen", "button_pressed", "reset btn clicked");
        activity.mainLayout.setBackgroundColor(Color.WHITE);
        activity.previewImage.setImageBitmap(null);
        activity.seekBarLayout.setVisibility(View.GONE);
        activity.huePicker.setVisibility(View.GONE);
    }
}
