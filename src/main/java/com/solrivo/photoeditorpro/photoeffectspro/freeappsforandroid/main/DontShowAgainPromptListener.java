/*
 * Rate-prompt button listener that persists "dontshowagain" as true through the given preferences
 * editor, then dismisses the dialog.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DontShowAgainPromptListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    // Don't show again (Prompt) listener:
    DontShowAgainPromptListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    // Don't show again button listener
    @Override
    public void onClick(View v) {
        // A null editor only skips the write; commit() runs synchronously, so the flag is stored
        // before the dialog closes.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
