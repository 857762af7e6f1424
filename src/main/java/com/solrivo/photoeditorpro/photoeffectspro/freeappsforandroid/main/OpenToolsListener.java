/*
 * Starts the tools screen expecting a result under request code 5, after logging the tap, flagging
 * unsaved changes and hiding the more menu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.content.Intent;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools.ToolsEdit;

class OpenToolsListener implements View.OnClickListener {
    final MainEditor editor;

    OpenToolsListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Marks unsaved changes before opening the tools screen.
        editor.trackEvent("Main Editor Screen", "button_pressed", "tools btn clicked");
        // open the tools activity
        editor.hasUnsavedChanges = true;
        editor.hideMoreMenu();
        Intent intent = new Intent(editor, ToolsEdit.class);
        // Code 5 identifies this launch when the result comes back to the editor.
        editor.startActivityForResult(intent, 5);
    }
}
