/*
 * On click, logs a tracking event, marks the photo modified before any size is chosen, then opens
 * the editor's resize dialog.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.view.View;

class ResizeButtonListener implements View.OnClickListener{

	final ToolsEdit editor;

	ResizeButtonListener(ToolsEdit editor){
		this.editor = editor;
	}

	public void onClick(View v) {
		editor.trackEvent("Tools Screen", "button_pressed", "resize btn clicked");
		editor.isModified = true;
		editor.showResizeDialog();
	}

}
