package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help;

import android.view.View;

class BulbClickListener implements View.OnClickListener {
	final SimpleViewPagerIndicator indicator;

	BulbClickListener(SimpleViewPagerIndicator viewPager) {
		this.indicator = viewPager;
	}

	@Override
	public void onClick(View paramView) {
		// The tag is set by SimpleViewPagerIndicator.rebuild; a view without an Integer tag would
		// throw here.
		int i = ((Integer) paramView.getTag()).intValue();
		indicator.viewPager.setCurrentItem(i);
	}
}
