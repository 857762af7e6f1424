/*
 * Rebuilds SubCategory objects for the CREATOR field by calling SubCategory(Parcel), and makes
 * typed arrays for parcelled lists.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

class SubCategoryCreator implements Parcelable.Creator {
	
	public SubCategory createFromParcel(Parcel in) {
		return new SubCategory(in);
	}

	public SubCategory[] newArray(int size) {
		return new SubCategory[size];
	}
}
