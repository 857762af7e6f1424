/*
 * Keeps the width field in proportion while the height is edited. It raises the editor's
 * heightChanging flag during the edit and skips its update while widthChanging is set, so the
 * paired width watcher does not echo changes back.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class HeightTextWatcher implements TextWatcher{

	private final EditText widthText;		
	final ToolsEdit editor;
	
	HeightTextWatcher(ToolsEdit editor, EditText widthText){
		this.editor= editor;
	    this.widthText = widthText;
	}

	public void afterTextChanged(Editable s) {
		editor.heightChanging = false;
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

		editor.heightChanging = true;
		// Empty text is skipped. Example: for an 800x600 image, typing 300 gives ratio 1.333 and
		// width 400.
		if(s.length() != 0 && !editor.widthChanging){
			int current_height = Integer.parseInt(s + "");
			float ratio = (float)editor.imageWidth / editor.imageHeight;
			int new_width = Math.round(ratio * current_height);
			widthText.setText(new_width+"");		
			
		}
	}

	
}
