/*
 * Listens for clicks on a MovableTextView's paste button and keeps a reference to that text box.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.view.View;

class PasteClickListener implements android.view.View.OnClickListener {
	final MovableTextView movableText;

	PasteClickListener(MovableTextView movableText) {
		this.movableText = movableText;
	}

	@Override
	public void onClick(View view) {
	}
}
