/*
 * Home screen click handler that records a "Help Opened" event through Home's trackEvent, then
 * starts HelpActivity with Home as the launching context.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help.HelpActivity;

class HelpButtonListener implements View.OnClickListener {
	final Home home;
	
	HelpButtonListener(Home home) {
		super();
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		home.trackEvent("Home Screen", "button_pressed", "Help Opened");
		home.startActivity(new Intent(home, HelpActivity.class));
				
	}

}
