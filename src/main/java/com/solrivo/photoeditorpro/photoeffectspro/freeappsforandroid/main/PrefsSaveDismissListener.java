/*
 * Dialog button listener that passes its context and preferences editor to AppRater.showRatePrompt
 * and then dismisses the dialog. The call runs before the dismiss, so the dialog is still open
 * while the prompt is requested.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class PrefsSaveDismissListener implements View.OnClickListener {
    private final Context context;
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    // Constructor:
    PrefsSaveDismissListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    // Button listener: hands the editor to the rater, then dismisses
    @Override
    public void onClick(View v) {
        AppRater.showRatePrompt(context, editor);
        dialog.dismiss();
    }
}
