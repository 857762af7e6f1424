/*
 * Rotates the preview bitmap by -90 degrees through rotateBitmap, stretches the result to the
 * template layout's current size, shows it, and then hides the seek-bar and hue panels.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class LeftRotateListener implements View.OnClickListener {
    final TemplatesActivity activity;

    LeftRotateListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Templates Screen", "button_pressed", "left rotate btn clicked");
        Bitmap bitmap = null;
        if (activity.previewImage != null) {
            try {
                bitmap = ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
                bitmap = activity.rotateBitmap(bitmap, -90.0F);
                // Whatever size rotateBitmap returns, the image is stretched without filtering
                // (false) to mainLayout's current width and height, so on a 720x720 layout the
                // shown bitmap is always 720x720.
                bitmap = Bitmap.createScaledBitmap(bitmap, activity.mainLayout.getWidth(), activity.mainLayout.getHeight(), false);
                activity.previewImage.setImageBitmap(bitmap);
            } catch (NullPointerException e) {

            }
        }
        activity.seekBarLayout.setVisibility(View.GONE);
        activity.huePicker.setVisibility(View.GONE);

    }
}
