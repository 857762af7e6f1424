/*
 * Turns the effect overlay 90 degrees clockwise and stretches it back to the photo's size. When no
 * overlay has been picked it does nothing except mark the edit as changed.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class RotateRightClickListener implements View.OnClickListener {
    final EffectActivity activity;

    RotateRightClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Effects Screen", "button_pressed", "right rotate btn clicked");

        activity.changed = true;
        if (activity.frameImage != null) {
            try {
                // If the frame view has no image, the drawable is null; the resulting
                // NullPointerException is caught and logged.
                BitmapDrawable drawable = (BitmapDrawable) activity.frameImage.getDrawable();
                Bitmap currentBitmap = drawable.getBitmap();

                Bitmap frameImageBitmap = activity.rotateBitmap(currentBitmap, 90f);

                if (frameImageBitmap != null) {
                    // Restores the photo's dimensions after rotation swaps width and height. On a
                    // 1200x800 photo, for example, the 800x1200 result is stretched back to
                    // 1200x800.
                    frameImageBitmap = Bitmap.createScaledBitmap(frameImageBitmap, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(), false);

                    activity.frameImage.setImageBitmap(frameImageBitmap);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Inside the null check, so the seek-bar panel only hides when an overlay exists.
            activity.seekBarLayout.setVisibility(View.GONE);
        }
    }
}
