/*
 * Click handler that flags the edit as changed, replaces the frame image with the bitmap
 * EffectActivity.flip returns for mode 1, and hides the seek bar panel.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class HorizontalFlipListener implements View.OnClickListener {

    final EffectActivity activity;

    HorizontalFlipListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackEvent("Effects Screen", "button_pressed", "Horizontal Flip btn clicked");

        activity.changed = true;
        // The flip is skipped when there is no frame view; a null drawable or bitmap raises
        // NullPointerException, which is swallowed so the click still hides the seek bar.
        if (activity.frameImage != null) {
            try {
                Bitmap bm = EffectActivity.flip(((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap(), 1);
                activity.frameImage.setImageBitmap(bm);
            } catch (NullPointerException e) {
                //do nothing
            }
        }
        activity.seekBarLayout.setVisibility(View.GONE);
    }
}
