/*
 * Home screen click handler that logs an "About Opened" analytics event through Home, then opens
 * AboutActvitiy with Home as the launching context.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.view.View;

class AboutButtonListener implements View.OnClickListener {
	final Home home;
	
	AboutButtonListener(Home home) {
		super();
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		home.trackEvent("Home Screen", "button_pressed", "About Opened");
		home.startActivity(new Intent(home, AboutActvitiy.class));
				
	}

}
