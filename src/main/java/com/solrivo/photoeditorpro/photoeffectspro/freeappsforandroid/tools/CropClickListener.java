/*
 * Switches the editor into crop mode on click. It marks the photo modified, lights the crop
 * button, records tool 1 and refreshes the toolbar. It then hides the main image and shows the
 * crop layout holding the current bitmap.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class CropClickListener implements View.OnClickListener{

	final ToolsEdit editor;

	CropClickListener(ToolsEdit editor){
		this.editor = editor;
	}
	
	public void onClick(View v) {
		editor.isModified = true;
		editor.cropButton.setImageDrawable(editor.getResources().getDrawable(R.drawable.tb_crop_on));
		editor.selectedTool =1;
		editor.updateToolbar();
		
		
		editor.mainImageView.setVisibility(View.GONE);
		editor.cropLayout.setVisibility(View.VISIBLE);
		
		editor.cropImageView.setVisibility(View.VISIBLE);
		
		// With no drawable, the crop view shows whatever it held before. The cast assumes the main
		// view holds a BitmapDrawable.
		if(editor.mainImageView.getDrawable() != null){
			Bitmap bitmap = ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap();
			editor.cropImageView.setImageBitmap(bitmap);
		}
	}

	
	
}
