package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The app's one store: the settings by key, the six categories and their packs (sub categories).
 * Every instance shares one database, so it is cheap to create and safe to use from worker threads.
 */
public class CategoryStore {

	/** Folder of each category under assets and saving_path; category id i is FOLDERS[i - 1]. */
	static final String[] FOLDERS = {"Background", "Stickers", "Fonts", "Frames", "Effects", "Ornate"};
	/**
	 * Arabic names of the categories, in the same order as FOLDERS; onCreate stores each pair at
	 * the same index.
	 */
	private static final String[] ARABIC_NAMES = {"خلفيات", "ملصقات", "خطوط", "إطارات", "تأثيرات", "زخارف"};
	/** The columns updateSubCategory may set. */
	private static final List<String> UPDATABLE = Arrays.asList("ThumbImg", "PrevImg", "Status");
	/**
	 * The order of these columns fixes the cursor indexes read in query: GroupId is column 0 and
	 * ItemsCount is column 10.
	 */
	private static final String SUB_COLUMNS = "GroupId, CategoryId, ArabicName, EnglishName, Status, "
			+ "ThumbUrl, ThumbImg, PrevUrl, PrevImg, FolderUrl, ItemsCount";

	/**
	 * The one helper for the process. It is only read or replaced under the class lock in
	 * helper().
	 */
	private static Helper shared;

	private final SQLiteDatabase db;

	public CategoryStore(Context context) {
		// The application context is passed so that instances created from different screens all
		// reach the same helper and its open database.
		db = helper(context.getApplicationContext()).getWritableDatabase();
	}

	private static synchronized Helper helper(Context app) {
		// A new helper is made only when there is none yet or the application context differs.
		// Otherwise the existing helper and its database are reused.
		if (shared == null || shared.context != app) {
			shared = new Helper(app);
		}
		return shared;
	}

	public String getValue(String key) {
		Cursor c = db.rawQuery("SELECT Value FROM settings WHERE Key = ?", new String[]{key});
		try {
			// Null when the key was never stored.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void putValue(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("Key", key);
		values.put("Value", value);
		// Key is the primary key, so putting the same key again replaces the row instead of
		// failing.
		db.insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void saveLong(String key, long value) {
		putValue(key, Long.toString(value));
	}

	/**
	 * Packs of a category (-1: all) with a status (0: in the shop only, -1: any). Bundled and
	 * downloaded packs come first, each kind in the order it was stored.
	 */
	public ArrayList<SubCategory> getSubCategories(int categoryId, int status) {
		// An always-true start lets each filter be appended with AND, whether or not an earlier
		// filter was added.
		String where = "1 = 1";
		ArrayList<String> args = new ArrayList<String>();
		if (categoryId != -1) {
			where += " AND CategoryId = ?";
			args.add(Integer.toString(categoryId));
		}
		if (status != -1) {
			where += " AND Status = ?";
			args.add(Integer.toString(status));
		}
		// Status DESC puts bundled packs (2) before downloaded ones (1) before shop-only ones (0).
		// Id keeps the insertion order within each status.
		return query(where + " ORDER BY Status DESC, Id", args.toArray(new String[0]));
	}

	public ArrayList<SubCategory> getDownloadedSubCategories() {
		// Status 1 only, so bundled packs are left out.
		return query("Status = 1 ORDER BY Id", new String[0]);
	}

	/**
	 * where is appended to the SQL as it is and may end with an ORDER BY. Values must go through
	 * args only.
	 */
	private ArrayList<SubCategory> query(String where, String[] args) {
		ArrayList<SubCategory> list = new ArrayList<SubCategory>();
		Cursor c = db.rawQuery("SELECT " + SUB_COLUMNS + " FROM subcategories WHERE " + where, args);
		try {
			while (c.moveToNext()) {
				SubCategory sub = new SubCategory();
				sub.setGroupId(c.getInt(0));
				sub.setCategoryId(c.getInt(1));
				sub.setArabicName(text(c, 2));
				sub.setEnglishName(text(c, 3));
				sub.setDownloadStatus(c.getInt(4));
				sub.setThumbnailUrl(text(c, 5));
				sub.setThumbnailPath(text(c, 6));
				sub.setPreviewUrl(text(c, 7));
				sub.setPreviewPath(text(c, 8));
				sub.setFolderUrl(text(c, 9));
				sub.setItemsCount(c.getInt(10));
				list.add(sub);
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static String text(Cursor c, int column) {
		// A null column comes back as an empty string, so the setters never get null text.
		return c.isNull(column) ? "" : c.getString(column);
	}

	/**
	 * Stores the packs by group id. A pack already stored keeps its status, and its local
	 * thumbnail and preview paths unless the list brings new ones.
	 */
	@SuppressWarnings("rawtypes")
	public void saveSubCategories(List list) {
		// One transaction for the whole list: if any row throws, nothing from the list is kept.
		db.beginTransaction();
		try {
			for (Object item : list) {
				SubCategory sub = (SubCategory) item;
				ContentValues values = new ContentValues();
				values.put("CategoryId", sub.getCategoryId());
				values.put("ArabicName", sub.getArabicName());
				values.put("EnglishName", sub.getEnglishName());
				values.put("ThumbUrl", sub.getThumbnailUrl());
				values.put("PrevUrl", sub.getPreviewUrl());
				values.put("FolderUrl", sub.getFolderUrl());
				values.put("ItemsCount", sub.getItemsCount());
				// Empty paths are left out, so a refresh from the server does not wipe a path
				// already saved on the device.
				if (sub.getThumbnailPath() != null && sub.getThumbnailPath().length() > 0)
					values.put("ThumbImg", sub.getThumbnailPath());
				if (sub.getPreviewPath() != null && sub.getPreviewPath().length() > 0)
					values.put("PrevImg", sub.getPreviewPath());
				String[] key = {Integer.toString(sub.getGroupId())};
				// Update first. Only a group id not yet stored is inserted, and only then are
				// GroupId and Status set, so an existing row keeps its status.
				if (db.update("subcategories", values, "GroupId = ?", key) == 0) {
					values.put("GroupId", sub.getGroupId());
					values.put("Status", sub.getDownloadStatus());
					db.insert("subcategories", null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void updateSubCategory(String column, String value, int groupId) {
		// Column names can't be bound as arguments, so only names on the UPDATABLE list reach the
		// SQL.
		if (!UPDATABLE.contains(column))
			throw new IllegalArgumentException("column " + column);
		ContentValues values = new ContentValues();
		values.put(column, value);
		db.update("subcategories", values, "GroupId = ?", new String[]{Integer.toString(groupId)});
	}

	/** The last sync time of a category, "0" before the first one; sent in the update check. */
	public String getLastSyncTime(String categoryId) {
		// Sync times live in settings, with the bare category id as the key.
		String value = getValue(categoryId);
		return value == null ? "0" : value;
	}

	public String getCategoryName(String categoryId, String lang) {
		Cursor c = db.rawQuery("SELECT EnglishName, ArabicName FROM categories WHERE Id = ?",
				new String[]{categoryId});
		try {
			// An unknown id gives an empty name.
			if (!c.moveToFirst())
				return "";
			// Any language other than "ar", including null, gets the English name.
			return "ar".equals(lang) ? c.getString(1) : c.getString(0);
		} finally {
			c.close();
		}
	}

	/** One row per category by id: id, English name, details (may be null), Arabic name. */
	public ArrayList<ArrayList<Object>> getCategoryDetails() {
		ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
		Cursor c = db.rawQuery("SELECT Id, EnglishName, Details, ArabicName FROM categories ORDER BY Id", null);
		try {
			while (c.moveToNext()) {
				ArrayList<Object> row = new ArrayList<Object>();
				row.add(c.getInt(0));
				row.add(c.getString(1));
				row.add(c.getString(2));
				row.add(c.getString(3));
				rows.add(row);
			}
		} finally {
			c.close();
		}
		return rows;
	}

	private static class Helper extends SQLiteOpenHelper {
		final Context context;

		Helper(Context context) {
			// onCreate runs only when this file does not exist yet; an existing database is opened
			// as it is.
			super(context, "designdroid.db", null, 1);
			this.context = context;
		}

		/** Creates the tables with the six categories and one bundled (status 2) row per asset pack. */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE settings (Key TEXT PRIMARY KEY, Value TEXT)");
			db.execSQL("CREATE TABLE categories (Id INTEGER PRIMARY KEY, EnglishName TEXT, Details TEXT, ArabicName TEXT)");
			db.execSQL("CREATE TABLE subcategories (Id INTEGER PRIMARY KEY AUTOINCREMENT, GroupId INTEGER UNIQUE, "
					+ "CategoryId INTEGER, ArabicName TEXT, EnglishName TEXT, Status INTEGER, ThumbUrl TEXT, "
					+ "ThumbImg TEXT, PrevUrl TEXT, PrevImg TEXT, FolderUrl TEXT, ItemsCount INTEGER)");
			// Bundled packs take group ids -2, -3, ...: the server's are positive and -1 is the Shop row.
			int bundledId = -2;
			for (int i = 0; i < FOLDERS.length; i++) {
				ContentValues category = new ContentValues();
				// Category ids are 1-based: FOLDERS[0] is stored as id 1.
				category.put("Id", i + 1);
				category.put("EnglishName", FOLDERS[i]);
				category.put("ArabicName", ARABIC_NAMES[i]);
				db.insert("categories", null, category);
				String folder = "designdroid/categories/" + FOLDERS[i];
				try {
					// A listing may hold whole paths below the folder (Robolectric's does): a pack
					// is the first part of each name.
					LinkedHashSet<String> packs = new LinkedHashSet<String>();
					for (String name : context.getAssets().list(folder)) {
						// For example, "Summer/a.png" and "Summer/b.png" both give the pack
						// "Summer". The LinkedHashSet keeps it once, in listing order.
						packs.add(name.split("/")[0]);
					}
					for (String pack : packs) {
						String[] files = context.getAssets().list(folder + "/" + pack);
						// A name with nothing under it is a plain file or an empty folder, not a
						// pack.
						if (files.length == 0)
							continue;
						ContentValues sub = new ContentValues();
						// Ids keep going down across all categories: the first pack found gets -2,
						// the next -3.
						sub.put("GroupId", bundledId--);
						sub.put("CategoryId", i + 1);
						// The folder name serves as both names. FrameActivity reads bundled files
						// back from categories/<Folder>/<EnglishName>.
						sub.put("ArabicName", pack);
						sub.put("EnglishName", pack);
						sub.put("Status", 2);
						sub.put("ItemsCount", files.length);
						db.insert("subcategories", null, sub);
					}
				} catch (IOException e) {
					// If the listing fails, the category row stays but the category gets no
					// bundled packs.
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
