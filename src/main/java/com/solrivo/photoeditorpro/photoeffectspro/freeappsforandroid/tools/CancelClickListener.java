/*
 * Handles the tools screen's cancel button. It logs a button event, then passes the owning
 * ToolsEdit and its isModified flag to MainEditor.backToEditor.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

class CancelClickListener implements View.OnClickListener {
    final ToolsEdit toolsEdit;

    CancelClickListener(ToolsEdit toolsEdit) {
        this.toolsEdit = toolsEdit;
    }

    public void onClick(View v) {
        this.toolsEdit.trackEvent("Tools Screen", "button_pressed", "cancel btn clicked");
        // Asks before discarding when something was changed here.
        MainEditor.backToEditor(this.toolsEdit, this.toolsEdit.isModified);
    }
}
