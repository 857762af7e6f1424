package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.view.View;

/**
 * Logs the click, closes the menu, then leaves the editor.
 */
class CancelListener implements View.OnClickListener {
    final MainEditor editor;

    CancelListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.trackEvent("Main Editor Screen", "button_pressed", "cancel btn clicked");
        editor.hideMoreMenu();
        // The true flag is passed to backToEditor for this cancel path.
        MainEditor.backToEditor(editor, true);
    }
}
