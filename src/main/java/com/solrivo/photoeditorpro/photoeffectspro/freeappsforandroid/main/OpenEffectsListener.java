/*
 * Opens the effects screen for a result with request code 6, first logging the tap, marking the
 * editor as having unsaved changes and hiding the more menu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.content.Intent;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects.EffectActivity;

class OpenEffectsListener implements View.OnClickListener {
    final MainEditor editor;

    OpenEffectsListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.trackEvent("Main Editor Screen", "button_pressed", "effects btn clicked");
        // open the effects activity
        editor.hasUnsavedChanges = true;
        editor.hideMoreMenu();
        Intent effectsIntent = new Intent(editor, EffectActivity.class);
        // The result comes back under request code 6, so this code must match the editor's result
        // handling.
        editor.startActivityForResult(effectsIntent, 6);
    }
}
