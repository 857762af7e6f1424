/*
 * Mirrors the preview image with flipBitmap in mode 2 (the horizontal listener passes 1), then
 * hides the seek-bar and hue panels.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class VerticalFlipListener implements View.OnClickListener {
    final TemplatesActivity activity;

    VerticalFlipListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Templates Screen", "button_pressed", "vertical flip btn clicked");
        Bitmap bitmap = null;
        // There is no previewImage null check here, so a null previewImage or a null drawable both
        // end in the swallowed NullPointerException; the preview stays as it was and the panels
        // are still hidden.
        try {
            bitmap = TemplatesActivity.flipBitmap(((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap(), 2);
            activity.previewImage.setImageBitmap(bitmap);
        } catch (NullPointerException e) {

        }
        activity.seekBarLayout.setVisibility(View.GONE);
        activity.huePicker.setVisibility(View.GONE);
    }
}
