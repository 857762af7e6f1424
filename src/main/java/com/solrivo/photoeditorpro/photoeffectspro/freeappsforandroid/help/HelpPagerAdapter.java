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

	public HelpPagerAdapter(HelpActivity paramActivity, Context paramContext) {
		this.activity = paramActivity;
		this.context = paramContext;
	}

	@Override
	public int getCount() {
		// Fixed at two pages; SimpleViewPagerIndicator draws one bulb per page.
		return 2;
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == (LinearLayout) paramObject;
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		LinearLayout localLinearLayout = new LinearLayout(this.context);
		localLinearLayout.setOrientation(1);
		localLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		ImageView localImageView = new ImageView(this.context);
		localImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		// Arabic locales get their own pair of images in the same page order.
		if (Locale.getDefault().getLanguage().equals("ar")) {
			if (paramInt == 0)
				localImageView.setImageResource(R.drawable.h4);
			else
				localImageView.setImageResource(R.drawable.h3);
		} else if (paramInt == 0) {
			localImageView.setImageResource(R.drawable.h2);
		} else {
			localImageView.setImageResource(R.drawable.h1);
		}
		localLinearLayout.addView(localImageView);
		((ViewPager) paramViewGroup).addView(localLinearLayout, 0);
		return localLinearLayout;
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		((ViewPager) paramViewGroup).removeView((LinearLayout) paramObject);
	}

}
