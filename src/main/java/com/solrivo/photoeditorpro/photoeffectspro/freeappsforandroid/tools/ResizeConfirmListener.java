package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Reads the typed size, closes the dialog, then resizes the image.
 */
class ResizeConfirmListener implements View.OnClickListener{

	final ToolsEdit editor;

    private final EditText widthText;             
    private final EditText heightText;
    private final Dialog resizeDialog;
    
    ResizeConfirmListener(ToolsEdit editor, EditText widthText, EditText heightText, Dialog resizeDialog){
	        this.editor = editor;
	        this.widthText = widthText;
	        this.heightText = heightText;
	        this.resizeDialog = resizeDialog;
    }

	public void onClick(View view) {
		try {
			int newWidth = Integer.parseInt(widthText.getText().toString());
			int newHeight = Integer.parseInt(heightText.getText().toString());
			resizeDialog.dismiss();
			editor.resizeImage(newWidth, newHeight);
		} catch (IllegalArgumentException e) {
			// An empty or non-numeric field throws before the dialog closes, so it stays open;
			// a size of 0 is refused by the scaling. Either way the photo stays as it is.
		}
	}

}
