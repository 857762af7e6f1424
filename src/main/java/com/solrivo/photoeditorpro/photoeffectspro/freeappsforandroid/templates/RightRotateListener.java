/*
 * Rotates the preview bitmap by +90 degrees through rotateBitmap, stretches it to mainLayout's
 * current width and height without filtering, and shows it; the panel hiding sits inside the
 * previewImage null check.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class RightRotateListener implements View.OnClickListener {
    final TemplatesActivity activity;

    RightRotateListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Templates Screen", "button_pressed", "right rotate btn clicked");
        Bitmap bitmap = null;
        if (activity.previewImage != null) {
            try {
                // A missing drawable ends in a swallowed NullPointerException, so the preview
                // keeps its previous image.
                bitmap = ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
                bitmap = activity.rotateBitmap(bitmap, 90.0F);
                bitmap = Bitmap.createScaledBitmap(bitmap, activity.mainLayout.getWidth(), activity.mainLayout.getHeight(), false);
                activity.previewImage.setImageBitmap(bitmap);
            } catch (NullPointerException e) {

            }

            // This runs even when the rotation failed, but is skipped when previewImage itself is
            // null, whereas LeftRotateListener hides the panels in both cases.
            activity.seekBarLayout.setVisibility(View.GONE);
            activity.huePicker.setVisibility(View.GONE);
        }
    }
}
