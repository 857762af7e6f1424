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
		// An empty or non-numeric field throws here before the dialog closes.
		int newWidth = Integer.parseInt(widthText.getText().toString());
		int newHeight = Integer.parseInt(heightText.getText().toString());
		resizeDialog.dismiss();
		editor.resizeImage(newWidth, newHeight);
	}

}
