/*
 * Dialog button listener that records a "dontshowagain" preference flag, then closes the dialog.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DontShowAgainListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    // Constructor:
    DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    // Button listener
    @Override
    public void onClick(View v) {
        // A null editor skips the preference write, but the dialog is still dismissed; commit()
        // writes synchronously before the dismiss.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
