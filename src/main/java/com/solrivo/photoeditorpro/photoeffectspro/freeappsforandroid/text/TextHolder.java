/*
 * Holds an untyped item list and a loaded flag, which start empty and false, plus its context.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.content.Context;

import java.util.ArrayList;

public class TextHolder {
	boolean loaded = false;

	ArrayList items;

	private Context context;

	public TextHolder(Context context) {
		this.context = context;
		items = new ArrayList();
	}

}
