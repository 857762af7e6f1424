/*
 * Handles the reset button. It clears the effect overlay, reloads the working photo from the same
 * temp file onCreate used, and resets the zoom matrix and rotation.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.graphics.BitmapFactory;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

import java.io.File;

class ResetClickListener implements View.OnClickListener {
    final EffectActivity activity;

    ResetClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Effects Screen", "button_pressed", "reset btn clicked");
        activity.changed = true;
        // Builds the same path as onCreate, so reset returns to the photo as it was when the
        // screen opened.
        String mPath = activity.prefs.getString("saving_path", "/sdcard/designdroid/")
                + "/" + "temp_folder" + "/" + DownloadState.imageIndex + ".png";
        File temp = new File(mPath);

        {
            // The image is cleared first so the old one is released before the new one is decoded.
            activity.finalImageView.setImageBitmap(null);
            // no effect frame exists until an effect has been picked
            if (activity.frameImage != null)
                activity.frameImage.setImageBitmap(null);
            // Decoded again from disk rather than reused from originalBitmap; resetImageMatrix
            // still sizes the view by originalBitmap's dimensions.
            activity.finalImageView.setImageBitmap(BitmapFactory.decodeFile(temp.getAbsolutePath()));
            activity.resetImageMatrix();
        }
    }
}
