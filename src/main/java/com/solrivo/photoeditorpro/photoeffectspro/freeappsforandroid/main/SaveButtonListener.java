/*
 * Logs the save tap, closes the more menu, then hands off to the editor's saveImage.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.view.View;

class SaveButtonListener implements View.OnClickListener {
    final MainEditor editor;

    SaveButtonListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.trackEvent("Main Editor Screen", "button_pressed", "save btn clicked");
        editor.hideMoreMenu();
        // save the image
        editor.saveImage();
    }
}
