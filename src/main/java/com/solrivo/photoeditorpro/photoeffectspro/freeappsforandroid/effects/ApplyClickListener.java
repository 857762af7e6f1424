/*
 * Handles the apply button. It snapshots the editing layout's drawing cache and passes that bitmap
 * to SaveBitmapTask, after setting the activity result to 1.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.graphics.Bitmap;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.SaveBitmapTask;

class ApplyClickListener implements View.OnClickListener {
    final EffectActivity activity;

    ApplyClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Effects Screen", "button_pressed", "apply btn clicked");
        // The drawing cache has to be enabled before getDrawingCache is called, or there is
        // nothing to read.
        activity.relativeLayout.setDrawingCacheEnabled(true);
        Bitmap image = activity.relativeLayout.getDrawingCache();

        activity.setResult(1);
        new SaveBitmapTask(activity, activity.prefs).execute(image);
    }
}
