/*
 * Mirrors the preview image with flipBitmap in mode 1 (the vertical listener passes 2), then hides
 * the seek-bar and hue panels.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class HorizontalFlipListener implements View.OnClickListener {
    final TemplatesActivity activity;

    HorizontalFlipListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Templates Screen", "button_pressed", "horizontal btn clicked");
        Bitmap bitmap = null;
        if (activity.previewImage != null) {
            try {
                // When previewImage has no drawable, the cast result is null and getBitmap throws
                // a NullPointerException that is swallowed, leaving the preview as it was; the
                // panels are still hidden below.
                bitmap = TemplatesActivity.flipBitmap(((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap(), 1);
                activity.previewImage.setImageBitmap(bitmap);
            } catch (NullPointerException e) {

            }
        }
        activity.seekBarLayout.setVisibility(View.GONE);
        activity.huePicker.setVisibility(View.GONE);
    }
}
