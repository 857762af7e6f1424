/*
 * Click handler that flags the edit as changed, sets the frame view to the bitmap
 * EffectActivity.flip returns for mode 2, and hides the seek bar panel.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class VerticalFlipListener implements View.OnClickListener {

    final EffectActivity activity;

    VerticalFlipListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.trackEvent("Effects Screen", "button_pressed", "vertical flip btn clicked");

        activity.changed = true;
        // A null frame view, drawable or bitmap raises NullPointerException, which is swallowed so
        // the seek bar panel is still hidden.
        try {
            Bitmap bm = EffectActivity.flip(((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap(), 2);
            activity.frameImage.setImageBitmap(bm);
        } catch (NullPointerException e) {
            //do nothing
        }
        activity.seekBarLayout.setVisibility(View.GONE);
    }
}
