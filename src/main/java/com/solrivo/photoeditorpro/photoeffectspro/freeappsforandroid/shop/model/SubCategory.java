/*
 * Holds one shop sub-category: names in two languages, ids, download status, remote URLs and local
 * paths, item count and an in-memory thumbnail. It travels between screens as a Parcelable. Every
 * field except the thumbnail is flattened into a fixed-order array of twelve strings, and the
 * fields are read back in the same order.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class SubCategory implements Parcelable {
	private int groupId = 0;
	private String arabicName = "";
	private String englishName = "";
	private int categoryId = -1;
	/**
	 * The adapters branch on this value. 0 leads to preview or download, -1 to the shop screen,
	 * and 1 to uninstall on click; 1 or 2 shows the uninstall icon.
	 */
	private int downloadStatus = 0;

	private String thumbnailUrl = "";
	private String previewUrl = "";
	private int itemsCount = 0;
	private String folderUrl = "";
	private String thumbnailPath = "";
	private String previewPath = "";
	private String extraInfo = "";
	/**
	 * Not written to the parcel, so a copy rebuilt from a parcel has no thumbnail.
	 */
	private Bitmap thumbnail = null;

	public SubCategory() {

	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setArabicName(String arabicName) {
		this.arabicName = arabicName;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getArabicName() {
		return arabicName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setItemsCount(int itemsCount) {
		this.itemsCount = itemsCount;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public void setFolderUrl(String folderUrl) {
		this.folderUrl = folderUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public int getItemsCount() {
		return itemsCount;
	}

	public String getFolderUrl() {
		return folderUrl;
	}

	public String getLocalizedName() {
		String currLang = Locale.getDefault().getLanguage();

		// Arabic only when the device language is ar; every other language gets the English name.
		if ("ar".equals(currLang))
			return arabicName;
		else
			return englishName;
	}

	public String getPreviewPath() {
		return previewPath;
	}

	public SubCategory(Parcel in) {
		// The array length must equal the twelve strings that writeToParcel writes, and the
		// indices must follow its order. A non-numeric string in an int slot makes parseInt throw
		// NumberFormatException.
		String[] SubCategoryData = new String[12];
		in.readStringArray(SubCategoryData);
		groupId = Integer.parseInt(SubCategoryData[0]);
		categoryId = Integer.parseInt(SubCategoryData[1]);
		arabicName = SubCategoryData[2];
		englishName = SubCategoryData[3];
		downloadStatus = Integer.parseInt(SubCategoryData[4]);
		thumbnailUrl = SubCategoryData[5];
		thumbnailPath = SubCategoryData[6];
		previewUrl = SubCategoryData[7];
		previewPath = SubCategoryData[8];
		folderUrl = SubCategoryData[9];
		itemsCount = Integer.parseInt(SubCategoryData[10]);
		extraInfo = SubCategoryData[11];
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public static final Parcelable.Creator CREATOR = new SubCategoryCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Ints become decimal strings so that the whole object fits in one string array. Keep this
		// order in step with SubCategory(Parcel).
		dest.writeStringArray(new String[] { groupId + "", categoryId + "",
				arabicName, englishName, downloadStatus + "", thumbnailUrl,
				thumbnailPath, previewUrl, previewPath, folderUrl, itemsCount + "",
				extraInfo });

	}

}
