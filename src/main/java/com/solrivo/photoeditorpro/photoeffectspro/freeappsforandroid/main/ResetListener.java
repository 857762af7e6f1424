/*
 * Undoes every edit by deleting the numbered step images under saving_path/temp_folder from the
 * current DownloadState.imageIndex down to 1. It then shows 0.png and disables both history
 * buttons.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

import java.io.File;

class ResetListener implements View.OnClickListener {
    final MainEditor editor;

    ResetListener(MainEditor editor) {
        this.editor = editor;
    }


    @Override
    public void onClick(View v) {
        editor.trackEvent("Main Editor Screen", "button_pressed", "reset btn clicked");
        editor.hideMoreMenu();
        // delete every edit step above the original image
        while (DownloadState.imageIndex > 0) {
            final File deletable = new File(editor.prefs.getString("saving_path", "/sdcard/designdroid/")
                    + "/" + "temp_folder"
                    + "/" + DownloadState.imageIndex + ".png");
            if (deletable.exists()) {
                deletable.delete();
            }
            DownloadState.imageIndex--;
        }
        editor.previousButton.setEnabled(false);
        editor.nextButton.setEnabled(false);
        editor.previousButton.setEnabled(false);
        // After the loop the index is 0 when it started positive, so this loads the base image
        // 0.png.
        final File file = new File(editor.prefs.getString("saving_path", "/sdcard/designdroid/")
                + "/" + "temp_folder"
                + "/" + DownloadState.imageIndex + ".png");
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        editor.imageView.setImageBitmap(bitmap);
    }
}
