/*
 * Backs a list of sub-categories shown inside one of six editor screens, chosen by the source
 * number, and routes clicks on a row or its button to a preview screen, the shop screen, or back
 * to the host screen to load the category. Rows and their listeners are rebuilt from the shared
 * subCategories list on every getView. selectedView holds the one highlighted name label and is
 * shared with the item click listener, which moves the highlight. Analytics events go through the
 * EasyTracker obtained in the constructor.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.background.BackgroundActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects.EffectActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames.FrameActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.PreviewSubCatgeory;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.ShopSubCatgeory;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers.StikcersActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates.TemplatesActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text.TextActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text.TextHolder;

import java.util.ArrayList;
import java.util.List;

public class MoreListAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this with the caller's list, so clear and addSubCategories change
	 * that caller's list in place.
	 */
	List subCategories = new ArrayList(1);
	private LayoutInflater inflater;
	/**
	 * The name label currently drawn in the highlight colour; null until the first row is drawn or
	 * a row is clicked.
	 */
	protected TextView selectedView;
	Context context;
	/**
	 * Selects the host activity type: 1 background, 2 stickers, 3 text, 4 frames, 5 effects, 6
	 * templates. The context must be an instance of the matching activity, or the casts below
	 * throw ClassCastException.
	 */
	private int source;
	private TextHolder textHolder;
	CategoryStore categoryStore;
	private EasyTracker tracker = null;

	public MoreListAdapter(Context context, List subCategories, int source) {
		this.subCategories = subCategories;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.textHolder = new TextHolder(context);
		this.categoryStore = new CategoryStore(context);
		this.source = source;
		tracker = EasyTracker.getInstance(context);
	}

	private void launchForResult(Intent intent, int requestCode) {
		// Every branch starts the activity with request code 0, whatever requestCode holds; a
		// source outside 1 to 6 starts nothing.
		if (source == 1) {
			((BackgroundActivity) context).startActivityForResult(intent, 0);
		} else if (source == 2) {
			((StikcersActivity) context).startActivityForResult(intent, 0);
		} else if (source == 3) {
			((TextActivity) context).startActivityForResult(intent, 0);
		} else if (source == 4) {
			((FrameActivity) context).startActivityForResult(intent, 0);
		} else if (source == 5) {
			((EffectActivity) context).startActivityForResult(intent, 0);
		} else if (source == 6) {
			((TemplatesActivity) context).startActivityForResult(intent, 0);
		}
	}

	final void openPreview(SubCategory subCategory) {
		Intent intent = new Intent(context, PreviewSubCatgeory.class);
		intent.putExtra("subCategory", subCategory);
		launchForResult(intent, 0);
	}

	final void openShop(SubCategory subCategory) {
		Intent intent = new Intent(context, ShopSubCatgeory.class);
		intent.putExtra("id", subCategory.getCategoryId() + "");
		intent.putExtra("icon", R.drawable.hm_background_btn);
		launchForResult(intent, 0);
	}

	public SubCategory getSubCategory(int position) {
		return (SubCategory) subCategories.get(position);
	}

	public void clear() {
		this.subCategories.clear();
	}

	/**
	 * Hands the chosen sub-category to the host screen to load; the method name differs per
	 * activity, and a source outside 1 to 6 does nothing.
	 */
	protected void dispatchCategory(SubCategory subCategory) {
		if (source == 1) {
			((BackgroundActivity) context).loadCategoryAsync(subCategory);
		} else if (source == 2) {
			((StikcersActivity) context).loadSubCategory(subCategory);
		} else if (source == 3) {
			((TextActivity) context).loadCategory(subCategory);
		} else if (source == 4) {
			((FrameActivity) context).loadCategory(subCategory);
		} else if (source == 5) {
			((EffectActivity) context).loadCategory(subCategory);
		} else if (source == 6) {
			((TemplatesActivity) context).loadCategory(subCategory);
		}
	}

	void trackEvent(String category, String action, String label) {
		tracker.send(MapBuilder.createEvent(category, action, label, null).build());
	}

	public void addSubCategories(List subcategories) {
		// Appends at the end of the current list, keeping the given order.
		this.subCategories.addAll(subCategories.size(), subcategories);
	}

	@Override
	public int getCount() {
		return this.subCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return getSubCategory(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever rows are removed or the list is
		// cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.more_list_item, null);
		}
		SubCategory subCat = (SubCategory) subCategories.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.subCatName);
		nameView.setText(subCat.getLocalizedName());

		ImageView downloadButton = (ImageView) convertView
				.findViewById(R.id.downloadImage);
		// Chooses the button by download status: 0 shows the download icon, -1 shows the shop
		// icon, and any other status hides the button.
		if (subCat.getDownloadStatus() == 0) {
			((ImageView) convertView.findViewById(R.id.downloadImage))
					.setVisibility(View.VISIBLE);
			((ImageView) convertView.findViewById(R.id.downloadImage))
					.setImageResource(R.drawable.download_btn);
		} else if (subCat.getDownloadStatus() == -1) {
			Log.d("shop item", position + "");
			((ImageView) convertView.findViewById(R.id.downloadImage))
					.setVisibility(View.VISIBLE);
			((ImageView) convertView.findViewById(R.id.downloadImage))
					.setImageResource(R.drawable.hm_shop_btn);
		} else {
			((ImageView) convertView.findViewById(R.id.downloadImage))
					.setVisibility(View.GONE);
		}
		// A fresh listener on each bind captures the current position, so a recycled row never
		// acts for the row it showed before.
		downloadButton.setOnClickListener(new MoreListButtonListener(this,
				position));
		// Highlights the first row's label once, when nothing has been selected yet; after that
		// the item click listener moves the highlight.
		if (position == 0 && selectedView == null) {
			selectedView = nameView;
			selectedView.setTextColor(Color.parseColor("#21ACF1"));
		}
		convertView.setOnClickListener(new MoreListItemClickListener(this,
				position));
		return convertView;
	}

}
