/*
 * Moves the help pager to the page stored in the tapped bulb's tag. The tag must be an Integer, as
 * SimpleViewPagerIndicator.rebuild sets it.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help;

import android.view.View;

class BulbClickListener implements View.OnClickListener {
	final SimpleViewPagerIndicator indicator;

	BulbClickListener(SimpleViewPagerIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View view) {
		indicator.viewPager.setCurrentItem(((Integer) view.getTag()).intValue());
	}
}
