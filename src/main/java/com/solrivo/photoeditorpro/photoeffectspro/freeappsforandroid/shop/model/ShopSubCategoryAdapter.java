/*
 * Lists downloadable sub-categories in the shop, showing each row's title, item count, thumbnail
 * and an install or uninstall button. DownloadClickListener records the busy row in DownloadState
 * and starts the download, and getView shows a progress bar on that row. onDownloadFinished takes
 * the outcome, removes the row on success and clears the shared state. The category name in each
 * title comes from CategoryStore, in the language read at construction.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;

import java.util.List;
import java.util.Locale;

public class ShopSubCategoryAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so add, remove and clear change the caller's list as well.
	 */
	List subCategories;
	private LayoutInflater inflater;
	Context context;
	int selectedPosition = 0;
	CategoryStore categoryStore;
	private String language = "en";
	/**
	 * When true, titles and descriptions put the category name beside the sub-category name or
	 * count; see getView.
	 */
	private boolean combined = true;
	public boolean downloaded = false;

	public ShopSubCategoryAdapter(Context context, List subCategories,
			boolean combined, ListView listview) {
		this.subCategories = subCategories;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.categoryStore = new CategoryStore(context);
		this.language = Locale.getDefault().getLanguage();
		this.combined = combined;
	}

	public SubCategory getSubCategory(int position) {
		return (SubCategory) subCategories.get(position);
	}

	public List getSubCategories() {
		return subCategories;
	}

	public void addCategory(SubCategory subCat) {
		// Skips a sub-category whose groupId is already listed. For example, adding groupId 7 to
		// rows with ids 3 and 7 leaves the list unchanged. The whole list is scanned on every
		// call.
		boolean toadd = true;
		for (int i = 0; i < subCategories.size(); i++) {
			if (((SubCategory) subCategories.get(i)).getGroupId() == subCat
					.getGroupId())
				toadd = false;
		}
		if (toadd) {
			subCategories.add(subCat);
		}
	}

	public void addAll(List list) {
		subCategories.addAll(subCategories.size(), list);
	}

	/**
	 * Relies on DownloadState.downloadingPosition still holding the row index set when the
	 * download started. On success that row is removed, so every later row moves up one place.
	 */
	public void onDownloadFinished(boolean success) {
		if (!success) {
			DownloadState.downloadingPosition = -1;
			Toast.makeText(context, context.getString(R.string.downloadFail),
					Toast.LENGTH_LONG).show();
		} else if (success) {
			downloaded = true;
			subCategories.remove(DownloadState.downloadingPosition);
			DownloadState.downloadingPosition = -1; // setting back to invisible
		}
		// Both outcomes detach this adapter from DownloadState and redraw the list.
		DownloadState.activeAdapter = null;
		notifyDataSetChanged();
		this.notifyDataSetInvalidated();
	}

	public void clear() {
		this.subCategories.clear();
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
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The row count, or 1 for an empty list because the count must be at least one; every row
		// has view type 0, so convertView may come from any row.
		return getCount() != 0 ? getCount() : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubCategory subCat = (SubCategory) subCategories.get(position);

		ViewHolder holder;
		// New rows cache their child views in a ViewHolder stored as the view's tag; recycled rows
		// reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shopsubcategory_listview,
					null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.description = (TextView) convertView
					.findViewById(R.id.description);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.thumbsProgress = (ProgressBar) convertView
					.findViewById(R.id.thumbs_progbar);

			holder.thumbsProgress.setVisibility(View.VISIBLE);
			holder.downloadProgress = (ProgressBar) convertView
					.findViewById(R.id.downloading_bar);
			holder.downloadButton = (ImageView) convertView
					.findViewById(R.id.download_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset to the download icon first; statuses 1 and 2 then switch it to the uninstall icon.
		holder.downloadButton.setImageResource(R.drawable.download_btn);
		// The install/uninstall icon is chosen on every call, since a recycled view may come from
		// another row.
		if (subCat.getDownloadStatus() == 1
				|| subCat.getDownloadStatus() == 2) {
			holder.downloadButton.setImageResource(R.drawable.uninstall_btn);
		}

		// The progress bar replaces the button only on the row being downloaded, and only while
		// its status is not 1. The last two branches both show the button and hide the bar.
		if (DownloadState.downloadingPosition == position && subCat.getDownloadStatus() != 1) {
			convertView.findViewById(R.id.downloading_bar).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.download_btn).setVisibility(
					View.GONE);
		} else if ((subCat.getDownloadStatus() != 1)) {
			convertView.findViewById(R.id.downloading_bar).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.download_btn).setVisibility(
					View.VISIBLE);
		} else if (subCat.getDownloadStatus() == 1) {
			convertView.findViewById(R.id.downloading_bar).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.download_btn).setVisibility(
					View.VISIBLE);
		}

		// Looks up the category name by its id, passed as a string, in the current language. For
		// example, name Summer, category Frames and 12 items give the title Summer Frames and the
		// description 12 Frames in English. In other languages with combined set, they give Frames
		// Summer and Frames 12.
		String category = categoryStore.getCategoryName(
				subCat.getCategoryId() + "", language);
		if (combined) {
			if (language.equals("en")) {
				holder.title.setText(subCat.getLocalizedName() + " "
						+ category);
				holder.description.setText(subCat.getItemsCount() + " " + category);
			} else {
				holder.title.setText(category + " "
						+ subCat.getLocalizedName());
				holder.description.setText(category + " "
						+ subCat.getItemsCount());
			}
		} else {
			holder.title.setText(subCat.getLocalizedName());
			holder.description
					.setText(subCat.getItemsCount() + " " + category);
		}
		// Each bind creates a listener for this row's position and sub-category, replacing the one
		// left over from the row's previous use.
		holder.downloadButton.setOnClickListener(new DownloadClickListener(
				this, subCat, position));

		// Thumbnail progress stays visible until a bitmap has been set on the item; a recycled view
		// gets the placeholder and progress back.
		if (subCat.getThumbnail() != null) {
			((ImageView) convertView.findViewById(R.id.icon))
					.setImageBitmap(subCat.getThumbnail());
			holder.thumbsProgress.setVisibility(View.GONE);
		} else {
			holder.icon.setImageResource(R.drawable.img_placeholder);
			holder.thumbsProgress.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
