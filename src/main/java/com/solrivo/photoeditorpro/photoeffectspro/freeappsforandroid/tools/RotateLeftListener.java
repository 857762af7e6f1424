/*
 * Rotates the photo a quarter turn on click by passing -90 degrees to the editor's rotateBitmap
 * and showing the returned bitmap. The event is tracked and the modified flag set even when no
 * image is loaded.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class RotateLeftListener implements View.OnClickListener{

	final ToolsEdit editor;

	RotateLeftListener(ToolsEdit editor){
		this.editor = editor;
	}

	public void onClick(View v) {
	
		editor.trackEvent("Tools Screen", "button_pressed", "rotate left btn clicked");
		editor.isModified = true;
		if(editor.mainImageView.getDrawable() != null){
			Bitmap bitmap = ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap();
			bitmap = editor.rotateBitmap(bitmap, -90.0F);
			editor.mainImageView.setImageBitmap(bitmap);
		}
	}

	
	
}
