/*
 * Mirrors the photo vertically on click. It logs a tracking event, marks the edit as modified, and
 * replaces the main image with the bitmap returned by EffectActivity.flip.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects.EffectActivity;

class FlipVerticalListener implements View.OnClickListener{

	final ToolsEdit editor;

	FlipVerticalListener(ToolsEdit editor){
		this.editor = editor;
	}


	public void onClick(View v) {
		editor.trackEvent("Tools Screen", "button_pressed", "flip vertical btn clicked");
		editor.isModified = true;

		// With no drawable nothing is flipped, but the event is still tracked and the photo still
		// counts as modified.
		if(editor.mainImageView.getDrawable() != null){
			Bitmap bitmap = ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap();
			// 1 selects a vertical flip
			bitmap = EffectActivity.flip(bitmap, 1);
			editor.mainImageView.setImageBitmap(bitmap);
		}
	}

	
	
}
