/*
 * Draws one bulb per pager page, lit for the current page, and a tapped bulb switches pages.
 * setViewPager registers this view as the pager's listener, so other listeners must go through
 * setOnPageChangeListener to keep receiving callbacks. rebuild creates the bulbs from the
 * adapter's count, and page selection relights them.
 */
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

public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
	ViewPager viewPager;
	private LinearLayout container;
	private Context context;
	/**
	 * Bulb ImageViews in page order; index i matches page i and the bulb's tag.
	 */
	private List bulbs;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private Activity activity;
	private View.OnClickListener clickListener = new BulbClickListener(this);

	public SimpleViewPagerIndicator(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SimpleViewPagerIndicator(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public SimpleViewPagerIndicator(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With no inflater nothing is inflated, and container and bulbs stay null.
		if (inflater == null)
			return;
		inflater.inflate(R.layout.view_pager_indicator, this);
		this.container = ((LinearLayout) findViewById(R.id.pager_indicator_container));
		this.bulbs = new ArrayList();
	}

	/**
	 * Reads bulbs by index up to the page count, so rebuild must have run with the same count.
	 * E.g. with 2 pages and position 1, bulb 0 is unlit and bulb 1 lit.
	 */
	private void setCurrentItem(int position) {
		if ((this.viewPager == null) || (this.viewPager.getAdapter() == null))
			return;
		int count =this.viewPager.getAdapter().getCount();
		for (int i = 0;i < count; i++) {
			ImageView bulb = (ImageView) this.bulbs.get(i);
			if (bulb == null)
				continue;
			if (i == position){
				bulb.setImageResource(R.drawable.bulb_lit);
			}else{
				bulb.setImageResource(R.drawable.bulb_unlit);
			}
		}
	}

	/**
	 * Does nothing until setViewPager supplies a pager with an adapter. Call it again when the
	 * page count changes.
	 */
	public void rebuild() {
		if ((this.viewPager == null) || (this.viewPager.getAdapter() == null))
			return;
		this.container.removeAllViews();
		// Clears the list itself along with the container, so indexes stay aligned.
		this.bulbs.removeAll(this.bulbs);
		for (int i = 0; i < this.viewPager.getAdapter().getCount(); i++) {
			ImageView bulb = new ImageView(this.context);
			if (i == this.viewPager.getCurrentItem()){
				bulb.setImageResource(R.drawable.bulb_lit);
			}else{
				bulb.setImageResource(R.drawable.bulb_unlit);
			}
			bulb.setTag(Integer.valueOf(i));
			bulb.setOnClickListener(this.clickListener);
			bulb.setPadding(2, 0, 2, 0);
			this.bulbs.add(bulb);
			this.container.addView(bulb);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (this.pageChangeListener != null)
			this.pageChangeListener.onPageSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (this.pageChangeListener != null)
			this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (this.pageChangeListener != null)
			this.pageChangeListener.onPageScrollStateChanged(state);
	}

	public ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return this.pageChangeListener;
	}

	public ViewPager getViewPager() {
		return this.viewPager;
	}

	public void setOnPageChangeListener(
			ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setViewPager(ViewPager viewPager, Activity activity) {
		this.viewPager = viewPager;
		// Replaces any page-change listener already on the pager.
		this.viewPager.setOnPageChangeListener(this);
		this.activity = activity;
	}
}
