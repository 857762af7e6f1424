/*
 * When the edit dialog closes, shows the box's TextView and hides the soft keyboard through the
 * edit field's window token.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class TextDismissListener implements DialogInterface.OnDismissListener {
	final MovableTextView movableText;
	private final EditText edittext;

	TextDismissListener(MovableTextView movableText, EditText edittext) {
		this.movableText = movableText;
		this.edittext = edittext;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		movableText.textView.setVisibility(View.VISIBLE);
		// Relies on inputMethodManager, which showEditDialog assigns before showing the dialog
		// this listener is attached to.
		movableText.inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
