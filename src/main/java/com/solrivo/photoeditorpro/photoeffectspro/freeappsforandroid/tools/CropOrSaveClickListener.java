/*
 * Handles the tools screen's confirm button, whose action depends on ToolsEdit.selectedTool. In
 * crop mode it copies the crop view's result into the main image view, records its size and resets
 * the tool to 0. Otherwise it starts a SaveBitmapTask on the main view's bitmap and sets result
 * code 1. It reads and writes ToolsEdit's fields directly.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.SaveBitmapTask;

class CropOrSaveClickListener implements View.OnClickListener {
    final ToolsEdit toolsEdit;

    CropOrSaveClickListener(ToolsEdit toolsEdit) {
        this.toolsEdit = toolsEdit;
    }

    public void onClick(View v) {
        this.toolsEdit.trackEvent("Tools Screen", "button_pressed", "submit btn clicked");
        // While cropping, apply the crop; otherwise save the current image
        if (this.toolsEdit.selectedTool == 1) {
            this.toolsEdit.cropButton.setImageDrawable(this.toolsEdit.getResources().getDrawable(R.drawable.tb_crop_off));
            // The editable view returns and the crop view hides.
            this.toolsEdit.mainImageView.setVisibility(View.VISIBLE);
            this.toolsEdit.cropImageView.setVisibility(View.GONE);
            // The crop size is stored as pixels divided by display density, truncated to int: a
            // crop 1080 pixels wide at density 2.0 gives 540.
            float density = this.toolsEdit.getResources().getDisplayMetrics().density;
            this.toolsEdit.croppedWidth = (int) (this.toolsEdit.cropImageView.getCroppedImage().getWidth() / density);
            this.toolsEdit.croppedHeight = (int) (this.toolsEdit.cropImageView.getCroppedImage().getHeight() / density);
            this.toolsEdit.mainImageView.setImageBitmap(this.toolsEdit.cropImageView.getCroppedImage());
            // onCropFinished runs after the cropped bitmap is shown and before selectedTool
            // returns to 0.
            this.toolsEdit.onCropFinished();
            this.toolsEdit.selectedTool = 0;
            return;
        }
        // Saves the shown bitmap itself, so the picture keeps its own size.
        Bitmap bitmap = ((BitmapDrawable) this.toolsEdit.mainImageView.getDrawable()).getBitmap();
        new SaveBitmapTask(this.toolsEdit, this.toolsEdit.prefs).execute(bitmap);
        this.toolsEdit.setResult(1);
    }
}
