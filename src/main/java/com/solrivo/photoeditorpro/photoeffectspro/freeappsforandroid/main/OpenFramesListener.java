package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.content.Intent;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames.FrameActivity;

class OpenFramesListener implements View.OnClickListener {
    final MainEditor editor;

    OpenFramesListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the launch so Back asks before leaving the editor.
        editor.trackEvent("Main Editor Screen", "button_pressed", "frames btn clicked");
        // open the frames activity
        editor.hasUnsavedChanges = true;
        editor.hideMoreMenu();
        Intent frameIntent = new Intent(editor, FrameActivity.class);
        // Request code 1 marks a frames result; it must differ from 3, 5, 6 and 7 used by the
        // other screens.
        editor.startActivityForResult(frameIntent, 1);
    }
}
