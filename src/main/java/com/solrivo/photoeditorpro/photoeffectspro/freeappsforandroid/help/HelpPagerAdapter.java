/*
 * Supplies the help pager's two pages, each a vertical LinearLayout holding one full-width image.
 * The image is chosen by position and by whether the default locale's language is Arabic, which
 * has its own pair of drawables. Pages are added to the ViewPager when instantiated and removed
 * when destroyed. The layout itself serves as the page key that isViewFromObject compares.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

import java.util.Locale;

class HelpPagerAdapter extends PagerAdapter {

	final HelpActivity activity;
	private Context context;

	public HelpPagerAdapter(HelpActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Fixed at two; the indicator builds one bulb per page from this count.
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LinearLayout layout = new LinearLayout(this.context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ImageView image = new ImageView(this.context);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Compares the language code only, so every Arabic region gets the same images.
		if (Locale.getDefault().getLanguage().equals("ar")) {
			if (position == 0)
				image.setImageResource(R.drawable.h4);
			else
				image.setImageResource(R.drawable.h3);
		} else if (position == 0) {
			image.setImageResource(R.drawable.h2);
		} else {
			image.setImageResource(R.drawable.h1);
		}
		layout.addView(image);
		((ViewPager) container).addView(layout, 0);
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		((ViewPager) container).removeView((LinearLayout) object);
	}

}
