/*
 * Toggles the more menu on each click, after logging an analytics event.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background;

import android.view.View;

class MoreButtonListener implements View.OnClickListener{

	final BackgroundActivity activity;
	

	MoreButtonListener(BackgroundActivity activity) {
		super();
		this.activity = activity;
	}

	private void toggleMoreMenu(){
		 // A missing popup falls through to hideMoreMenu, which returns at once, so clicks before
		 // setUpMoreMenu has run do nothing.
		 if (activity.moreMenuPopup != null && !activity.moreMenuPopup.isShowing())
	    	    	activity.showMoreMenu();
	            else
	            	activity.hideMoreMenu();
		
	}
	@Override
	public void onClick(View v) {
		activity.trackEvent("Background Screen", "button_pressed", "More btn clicked");
		toggleMoreMenu();
		
	}
	
}
