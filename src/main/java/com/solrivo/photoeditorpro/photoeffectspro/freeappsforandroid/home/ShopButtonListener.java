/*
 * Home screen click handler that logs a "Shop Opened" event through Home's trackEvent, then starts
 * the ShopTabs activity from Home.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Intent;
import android.view.View;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.ShopTabs;

class ShopButtonListener implements View.OnClickListener {
	final Home home;
	
	ShopButtonListener(Home home) {
		super();
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		home.trackEvent("Home Screen", "button_pressed", "Shop Opened");
		home.startActivity(new Intent(home, ShopTabs.class));
				
	}

}
