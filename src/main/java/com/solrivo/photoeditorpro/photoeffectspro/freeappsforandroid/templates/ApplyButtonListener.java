/*
 * Handles the apply button by snapshotting the composed template layout into a bitmap, saving it
 * through DownloadState with the activity's preferences, then opening MainEditor and closing this
 * screen.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

class ApplyButtonListener implements View.OnClickListener {
    final TemplatesActivity activity;

    ApplyButtonListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackEvent("Templates Screen", "button_pressed", "apply btn clicked");
        // The view only builds its drawing cache when caching is enabled, so this must run before
        // getDrawingCache or the snapshot can come back null.
        activity.mainLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = activity.mainLayout.getDrawingCache();
        DownloadState.saveBitmap(activity.getApplicationContext(), activity.prefs, bitmap);
        activity.imageProgress.setVisibility(View.VISIBLE);
        Intent intent = new Intent(activity, MainEditor.class);
        activity.startActivity(intent);
        // Finishing after startActivity drops the templates screen from the back stack, so going
        // back from the editor does not land here.
        activity.finish();
    }
}
