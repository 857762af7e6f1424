package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.graphics.Bitmap;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.SaveBitmapTask;

/**
 * Handles the confirm button: applies a pending crop while cropping, otherwise saves the displayed
 * image.
 */
class CropOrSaveClickListener implements View.OnClickListener {
    final ToolsEdit toolsEdit;

    CropOrSaveClickListener(ToolsEdit toolsEdit) {
        this.toolsEdit = toolsEdit;
    }

    public void onClick(View v) {
        this.toolsEdit.trackEvent("Tools Screen", "button_pressed", "submit btn clicked");
        // While cropping, apply the crop; otherwise save the current image
        if (this.toolsEdit.cropMode == 1) {
            this.toolsEdit.cropToolButton.setImageDrawable(this.toolsEdit.getResources().getDrawable(R.drawable.tb_crop_off));
            // View constants: 0 is VISIBLE and 8 is GONE, so the editable view returns and the
            // crop view hides.
            this.toolsEdit.editImageView.setVisibility(0);
            this.toolsEdit.cropImageView.setVisibility(8);
            float d = this.toolsEdit.getResources().getDisplayMetrics().density;
            ToolsEdit toolsEdit = this.toolsEdit;
            // Divides by display density, so the stored size is in dp, e.g. 1080 px at density 3.0
            // gives 360.
            toolsEdit.croppedWidth = (int) (((float) toolsEdit.cropImageView.getCroppedImage().getWidth()) / d);
            toolsEdit = this.toolsEdit;
            toolsEdit.croppedHeight = (int) (((float) toolsEdit.cropImageView.getCroppedImage().getHeight()) / d);
            this.toolsEdit.editImageView.setImageBitmap(this.toolsEdit.cropImageView.getCroppedImage());
            this.toolsEdit.onCropFinished();
            // Resetting the mode makes the next press save instead of cropping again.
            this.toolsEdit.cropMode = 0;
            return;
        }
        // Enables the drawing cache so the bitmap matches what is shown.
        this.toolsEdit.editImageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = this.toolsEdit.editImageView.getDrawingCache();
        new SaveBitmapTask(this.toolsEdit, this.toolsEdit.saveDestination).execute(bitmap);
        this.toolsEdit.setResult(1);
    }
}
