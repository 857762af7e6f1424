/*
 * Launches the text screen for a result under request code 3, after logging the tap, setting
 * hasUnsavedChanges and closing the more menu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.content.Intent;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text.TextActivity;

class OpenTextListener implements View.OnClickListener {
    final MainEditor editor;

    OpenTextListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Marks unsaved changes before opening the text screen.
        editor.trackEvent("Main Editor Screen", "button_pressed", "text btn clicked");
        // open the text activity
        editor.hasUnsavedChanges = true;
        editor.hideMoreMenu();
        Intent textIntent = new Intent(editor, TextActivity.class);
        // Request code 3 is what the editor's result handling will see when the text screen
        // returns.
        editor.startActivityForResult(textIntent, 3);
    }
}
