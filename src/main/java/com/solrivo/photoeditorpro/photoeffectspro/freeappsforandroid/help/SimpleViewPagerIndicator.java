package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.help;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of bulb images, one per pager page with the current page lit; it takes over the pager's page
 * listener and forwards events to an optional listener of its own.
 */
public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
	ViewPager viewPager;
	private LinearLayout container;
	private Context context;
	private List bulbs;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private Activity activity;
	private View.OnClickListener clickListener = new BulbClickListener(this);

	public SimpleViewPagerIndicator(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		init();
	}

	public SimpleViewPagerIndicator(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		init();
	}

	public SimpleViewPagerIndicator(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.context = paramContext;
		init();
	}

	private void init() {
		LayoutInflater localLayoutInflater = (LayoutInflater) this.context
				.getSystemService("layout_inflater");
		// With no inflater, container and bulbs stay null and any later rebuild would fail.
		if (localLayoutInflater == null)
			return;
		localLayoutInflater.inflate(R.layout.view_pager_indicator, this);
		this.container = ((LinearLayout) findViewById(R.id.pager_indicator_container));
		this.bulbs = new ArrayList();
	}

	private void setCurrentItem(int paramInt) {
		if ((this.viewPager == null) || (this.viewPager.getAdapter() == null))
			return;
		// Assumes bulbs was rebuilt for the current adapter count, since get(i) throws if the
		// adapter grew after rebuild.
		int k =this.viewPager.getAdapter().getCount();
		for (int i = 0;i < k; i++) {
			ImageView localImageView = (ImageView) this.bulbs.get(i);
			if (localImageView == null)
				continue;
			if (i == paramInt){
				localImageView.setImageResource(R.drawable.bulb_lit);
			}else{
				localImageView.setImageResource(R.drawable.bulb_unlit);
			}
		}
	}

	public void rebuild() {
		if ((this.viewPager == null) || (this.viewPager.getAdapter() == null))
			return;
		this.container.removeAllViews();
		// Clears the list so a repeated rebuild does not keep bulbs from an earlier pass.
		this.bulbs.removeAll(this.bulbs);
		for (int i = 0; i < this.viewPager.getAdapter().getCount(); i++) {
			ImageView localImageView = new ImageView(this.context);
			if (i == this.viewPager.getCurrentItem()){
				localImageView.setImageResource(R.drawable.bulb_lit);
			}else{
				localImageView.setImageResource(R.drawable.bulb_unlit);
			}
			// The tag holds the page index that BulbClickListener reads back.
			localImageView.setTag(Integer.valueOf(i));
			localImageView.setOnClickListener(this.clickListener);
			localImageView.setPadding(2, 0, 2, 0);
			this.bulbs.add(localImageView);
			this.container.addView(localImageView);
		}
	}

	@Override
	public void onPageSelected(int paramInt) {
		setCurrentItem(paramInt);
		if (this.pageChangeListener != null)
			this.pageChangeListener.onPageSelected(paramInt);
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
		if (this.pageChangeListener != null)
			this.pageChangeListener.onPageScrolled(paramInt1, paramFloat, paramInt2);
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
		if (this.pageChangeListener != null)
			this.pageChangeListener.onPageScrollStateChanged(paramInt);
	}

	public ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return this.pageChangeListener;
	}

	public ViewPager getViewPager() {
		return this.viewPager;
	}

	public void setOnPageChangeListener(
			ViewPager.OnPageChangeListener paramOnPageChangeListener) {
		this.pageChangeListener = paramOnPageChangeListener;
	}

	public void setViewPager(ViewPager paramViewPager, Activity paramActivity) {
		this.viewPager = paramViewPager;
		// This replaces any listener already set on the pager; use setOnPageChangeListener here to
		// receive the events instead.
		this.viewPager.setOnPageChangeListener(this);
		this.activity = paramActivity;
	}
}
