package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Stores never = 1 in Home's prefs so the dialog is not offered again, then closes it.
 */
class NeverShowClickListener implements View.OnClickListener {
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
	NeverShowClickListener(Home home, Dialog dialog) {
		this.home = home;
		mDialog = dialog;
	}

	@Override
	public void onClick(View v) {
		home.neverShow = 1;
		SharedPreferences.Editor editor = home.prefs.edit();
		editor.putInt("never",home.neverShow );
		// commit writes synchronously, so the flag is saved before the dialog closes.
		editor.commit();
		mDialog.dismiss();
	}

}
