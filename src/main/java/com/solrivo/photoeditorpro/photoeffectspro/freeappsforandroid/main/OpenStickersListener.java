package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.content.Intent;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers.StikcersActivity;

class OpenStickersListener implements View.OnClickListener {
    final MainEditor editor;

    OpenStickersListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the activity starts, so Back asks before leaving.
        editor.trackEvent("Main Editor Screen", "button_pressed", "stickers btn clicked");
        // open the stickers activity
        editor.hasUnsavedChanges = true;
        editor.hideMoreMenu();
        Intent stickersIntent = new Intent(editor, StikcersActivity.class);
        // Request code 7 marks a stickers result.
        editor.startActivityForResult(stickersIntent, 7);
    }
}
