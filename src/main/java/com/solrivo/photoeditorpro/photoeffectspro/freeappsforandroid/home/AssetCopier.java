/*
 * Prepares on-device folders for the bundled category assets. The constructor blocks touches on
 * Home's window and starts a CategoryCopyTask. That task calls isExternalStorageReady and then
 * copyAssets on a worker thread, and when it finishes it lifts the touch block and reads the
 * saving_path this class stored in prefs. copyAssets walks the asset tree three levels deep
 * (category, pack, file) under designdroid/categories. For each file it finds, it makes sure the
 * category's folder exists on external storage or in internal files, and it records the categories
 * root as saving_path.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;

import java.io.File;
import java.io.IOException;

public class AssetCopier {

	/**
	 * CategoryCopyTask reads and writes context, helper, prefs and progressDialog directly.
	 */
	Context context;
	CategoryStore helper;
	SharedPreferences prefs;
	SharedPreferences.Editor editor ;
	ProgressDialog progressDialog;

	public AssetCopier(Context c,SharedPreferences prefs) {
		context = c;
		this.prefs = prefs;
		helper = new CategoryStore(context);
		// The editor is taken before the task starts; copyAssets uses it on the worker thread.
		editor = prefs.edit();
		// Home.mainWindow must already be set here; the not-touchable flag stays until
		// CategoryCopyTask.onPostExecute clears it.
		Home.mainWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		CategoryCopyTask categoryTask = new CategoryCopyTask(this);
		categoryTask.execute();
	}

	/**
	 * useExternalStorage picks the root. true gives the external storage directory plus
	 * "/.designdroid/categories" (note the leading dot), and false gives the app's files directory
	 * plus "/designdroid/categories".
	 */
	final void copyAssets( boolean useExternalStorage) {

		AssetManager assetManager = context.getAssets();

		String[] categories = null;
		try {
			categories = assetManager.list("designdroid/categories");
		} catch (IOException e) {
			Log.e("ERROR", "Failed to get asset file list.", e);
		}

		// on a failed listing the previously listed entries are walked again
		String[] shapes = categories;
		for(String c : categories){
			// A listing may hold whole paths below the folder (Robolectric's does): the category
			// is the first part of the name, and the pack below likewise.
			c = c.split("/")[0];

			try {
				shapes = assetManager.list("designdroid/categories/"+c);
			} catch (IOException e) {
				e.printStackTrace();
			}
			String[] files = shapes;
			for(String s : shapes){
				s = s.split("/")[0];

				try {
					files = assetManager.list("designdroid/categories/"+c+"/"+s);
				} catch (IOException e) {
					e.printStackTrace();
				}

				for(String f : files){


					// The directory check and the commit run once for each file entry. An empty
					// pack writes nothing, and a category with three files writes the same
					// saving_path three times.
					if(useExternalStorage){
						File destDir = new File(Environment.getExternalStorageDirectory()+"/.designdroid/categories/"+c);
						boolean success = true;
						// mkdirs also creates any missing parent folders; if it returns false,
						// saving_path is left unchanged for this entry.
						if (!destDir.exists()) {
							success = destDir.mkdirs();
						}
						if (success) {
                            // commit blocks until the value is written, and here it runs on the
                            // task's worker thread.
                            editor.putString("saving_path",Environment.getExternalStorageDirectory()+"/.designdroid/categories");
                            editor.commit();
                        }


					}
					else{

						File destDir = new File(context.getFilesDir()+"/designdroid/categories/"+c);
						boolean success = true;
						if (!destDir.exists()) {
							success = destDir.mkdirs();
						}
						if (success) {
                            editor.putString("saving_path",context.getFilesDir()+"/designdroid/categories");
                            editor.commit();
                        }

					}
				}
			}
			shapes = files;
		}


	}




	/**
	 * Returns true only when storage is mounted and writable. Read-only and every other state
	 * return false, which sends copyAssets to internal storage.
	 */
	final boolean isExternalStorageReady(){
		boolean value = false;

		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			value = true;
		}
		else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			value = false;
		}

		return value;

	}
}
