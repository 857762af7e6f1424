/*
 * Applies the typeface bound at construction to whichever text box is selected when clicked, and
 * marks the edit as changed.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.graphics.Typeface;
import android.view.View;

class TypefaceClickListener implements android.view.View.OnClickListener {
	final TextActivity activity;
	private final Typeface typeface;

	TypefaceClickListener(TextActivity textActivity, Typeface typeface) {
		activity = textActivity;
		this.typeface = typeface;
	}

	@Override
	public void onClick(View view) {
		activity.changed = true;
		activity.selectedText.setTypeface(typeface);
	}
}
