package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateAppListener implements View.OnClickListener {
    private final Context context;
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    // Constructor:
    RateAppListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    // Button listener
    @Override
    public void onClick(View v) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppRater.packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app: the flag is still saved and the dialog still closes.
        }
        // The flag is written whether or not the store opened, so the prompt is suppressed either
        // way.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
