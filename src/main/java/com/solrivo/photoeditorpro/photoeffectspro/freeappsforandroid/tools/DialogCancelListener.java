/*
 * On each click, closes the resize dialog it was built with and then calls the editor's
 * cancelResize, in that order.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener{
	
	final ToolsEdit editor;
    private final Dialog resizeDialog;
	
	DialogCancelListener(ToolsEdit editor, Dialog resizeDialog){
		this.editor = editor;
		this.resizeDialog = resizeDialog;
	}

	public void onClick(View view) {
		resizeDialog.dismiss();
		editor.cancelResize();
		
	}

}
