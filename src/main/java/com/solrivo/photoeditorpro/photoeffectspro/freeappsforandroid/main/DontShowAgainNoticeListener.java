/*
 * Notice-dialog button listener that stores the "dontshowagain" flag as true through the supplied
 * preferences editor, then dismisses the dialog.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DontShowAgainNoticeListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    // Constructor:
    DontShowAgainNoticeListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    // Don't show again button listener
    @Override
    public void onClick(View v) {
        // With no editor nothing is saved, yet the dismiss below still runs.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
