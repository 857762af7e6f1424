/*
 * Steps the editor forward one edit step through numbered PNG files under saving_path/temp_folder,
 * using the shared DownloadState.imageIndex as the cursor. It advances the index, shows that step
 * if its file has content, and disables Next once the following file is missing. When the target
 * file is empty or absent, the index is rolled back.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

import java.io.File;

class NextImageListener implements View.OnClickListener {
    final MainEditor editor;

    NextImageListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.trackEvent("Main Editor Screen", "button_pressed", "next btn clicked");
        editor.previousButton.setEnabled(true);
        // The index is static shared state, so it is moved first and undone in the else branch if
        // no image exists.
        DownloadState.imageIndex++;
        final File file = new File(editor.prefs.getString("saving_path", "/sdcard/designdroid/")
                + "/" + "temp_folder"
                + "/" + DownloadState.imageIndex + ".png");
        // length() is 0 both for a missing file and an empty one, so either case counts as "no
        // next step".
        if (file.length() != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            editor.imageView.setImageBitmap(bitmap);
            final File nextFile = new File(editor.prefs.getString("saving_path", "/sdcard/designdroid/")
                    + "/" + "temp_folder"
                    + "/" + (DownloadState.imageIndex + 1) + ".png");
            // Example: at index 3, 4.png absent gives length 0, so Next is disabled.
            if (nextFile.getAbsoluteFile().length() == 0) {
                editor.nextButton.setEnabled(false);
            }
        } else {
            DownloadState.imageIndex--;
        }
    }
}
