/*
 * Counterpart of the height watcher: while the width field changes, it rewrites the height to keep
 * the image's aspect ratio. It raises widthChanging during the edit so the height watcher skips
 * its own update and the two fields do not loop.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class WidthTextWatcher implements TextWatcher{

    private final EditText heightText;             
    final ToolsEdit editor;
        
    WidthTextWatcher(ToolsEdit editor, EditText heightText){
        this.editor = editor;
        this.heightText = heightText;
    }

	public void afterTextChanged(Editable s) {
		editor.widthChanging = false;		
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		editor.widthChanging = true;
		if(s.length() != 0 && !editor.heightChanging){
			// Empty text is skipped. Example: for an 800x600 image, typing 400 gives ratio 0.75
			// and height 300.
			int current_width = Integer.parseInt(s + "");
			
			float ratio = (float) editor.imageHeight / editor.imageWidth;
			int new_height = Math.round(ratio * current_width);
			heightText.setText(new_height+"");
		}
	}

	
}
