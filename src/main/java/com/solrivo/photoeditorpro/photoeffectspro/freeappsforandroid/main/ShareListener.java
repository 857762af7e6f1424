/*
 * Logs the share tap, hides the more menu, then calls the editor's shareImage.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.view.View;

class ShareListener implements View.OnClickListener {
    final MainEditor editor;

    ShareListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.trackEvent("Main Editor Screen", "button_pressed", "share btn clicked");
        editor.hideMoreMenu();
        editor.shareImage();
    }
}
