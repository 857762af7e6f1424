package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog; the home reference is kept but unused here.
 */
class DismissClickListener implements View.OnClickListener {
	final Home home;

	private final Dialog mDialog;

	/**
	 * Constructor for the class. Take in the activity and the AlertDialog.
	 * 
	 * @param home
	 *            Main activity.
	 * @param dialog
	 *            The AlertDialog itself.
	 */
	DismissClickListener(Home home, Dialog dialog) {
		this.home = home;
		mDialog = dialog;
	}

	@Override
	public void onClick(View v) {
		mDialog.dismiss();
	}

}
