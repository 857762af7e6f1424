/*
 * Steps the editor back one image: it decrements the shared DownloadState.imageIndex and shows
 * temp_folder/<index>.png under the saving_path preference. If that file is empty or absent, it
 * restores the index.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.graphics.BitmapFactory;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

import java.io.File;

class BackButtonListener implements View.OnClickListener {
    final MainEditor editor;

    BackButtonListener(MainEditor mainEditor) {
        editor = mainEditor;
    }

    @Override
    public void onClick(View v) {

        editor.trackEvent(
                "Main Editor Screen",
                "button_pressed",
                "back btn clicked");
        // After stepping back a later image exists, so Next is re-enabled.
        editor.nextButton.setEnabled(true);

        DownloadState.imageIndex--;

        File bitmapFile = new File(
                editor.prefs
                        .getString(
                                "saving_path",
                                "/sdcard/designdroid/")
                        + "/"
                        + "temp_folder"
                        + "/"
                        + (DownloadState.imageIndex)
                        + ".png");
        // File.length() also returns 0 for a missing file, so both cases undo the decrement.
        if (bitmapFile.length() != 0) {
            editor.imageView.setImageBitmap(BitmapFactory
                    .decodeFile(bitmapFile
                            .getAbsolutePath()));

            // From index 1 the click shows 0.png; index 0 has no predecessor, so Previous is
            // disabled.
            if (((DownloadState.imageIndex - 1) < 0)) {
                editor.previousButton.setEnabled(false); // disable the btn
            }

        } else
            DownloadState.imageIndex++;

    }

}
