package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.ShopSubCategoryAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * State shared by the screens: the editor's shown step, the menu and banner settings and the
 * download in progress.
 */
public class DownloadState {

	/** The shown step of the editor: the picture {@code <saving_path>/temp_folder/<imageIndex>.png}. */
	public static int imageIndex = 0;
	/** More-menu rows above which the list is capped at half the screen height. */
	public static int maxVisibleMenuItems = 5;
	public static String bannerAdUnitId = "banner";
	public static String secondaryBannerAdUnitId = "banner_fallback";

	public static ShopSubCategoryAdapter activeAdapter;
	/** Row of the active adapter being downloaded, -1 for none. */
	public static int downloadingPosition = -1;
	/**
	 * SubCategoryDownloader clears it when a download ends, whether or not it succeeded.
	 */
	public static boolean isDownloading;
	public static int downloadType;
	public static int downloadGroupId;

	/**
	 * Hands a picture to the editor as its next step: it is written to
	 * {@code <saving_path>/temp_folder/<imageIndex + 1>.png}, which becomes the shown step.
	 */
	public static synchronized void saveBitmap(Context context, SharedPreferences prefs, Bitmap bitmap) {
		// Uses the same default as FrameActivity when it reads the shown step, so writer and
		// reader agree when the preference is unset.
		File folder = new File(prefs.getString("saving_path", "/sdcard/designdroid/"), "temp_folder");
		folder.mkdirs();
		// For example, with imageIndex 3 the picture goes to 4.png. The method is synchronized, so
		// two saves can't take the same index.
		File file = new File(folder, (imageIndex + 1) + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			// Advanced only after the file is closed. If writing fails, the shown step stays on
			// the last good picture.
			imageIndex++;
		} catch (IOException e) {
			Log.e("DownloadState", "can't write " + file, e);
		}
	}

	public static int dpToPx(int dp, Context context) {
		// The cast truncates: 5 dp at density 1.5 is 7.5, which becomes 7 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
