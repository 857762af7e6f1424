/*
 * Installs packs on an AsyncTask and removes them on the calling thread, keeping each pack's
 * Status in CategoryStore in step: 1 once every listed file has been fetched, 0 after uninstall.
 * Both paths build the pack folder from the stored saving_path and the category's entry in
 * CategoryStore.FOLDERS, so category ids must be 1 to 6. A finished download clears
 * DownloadState.isDownloading.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.PreviewSubCatgeory;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Installs and removes a pack in {@code <saving_path>/<Folder>/<englishName>/}. On the server the
 * pack's folderURL answers the names of its files, one a line, and each file is at
 * {@code folderURL/<name>}. The caller hears on the UI thread: the preview when one is given,
 * otherwise DownloadState.activeAdapter.
 */
public class SubCategoryDownloader {
	private final Context context;

	public SubCategoryDownloader(Context context) {
		this.context = context;
	}

	public void download(String folderUrl, int itemsCount, int groupId, String englishName, int categoryId) {
		download(folderUrl, itemsCount, groupId, englishName, categoryId, null);
	}

	public void download(String folderUrl, int itemsCount, int groupId, String englishName, int categoryId,
			PreviewSubCatgeory preview) {
		// The target folder is resolved here, on the calling thread, from the stored saving_path.
		// The task then only fetches files into it.
		new DownloadTask(preview, folderUrl, groupId, packFolder(englishName, categoryId)).execute();
	}

	public void uninstall(SubCategory category) {
		uninstall(category, null);
	}

	public void uninstall(SubCategory category, PreviewSubCatgeory preview) {
		File folder = packFolder(category.getEnglishName(), category.getCategoryId());
		// listFiles gives null when the folder is missing or unreadable, and the check skips that
		// case. Only files directly inside are deleted, which matches the flat layout a download
		// writes, and File.delete removes the folder only once it is empty.
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		folder.delete();
		// The status goes back to 0 even when some deletes failed, so the pack shows as not
		// downloaded either way.
		new CategoryStore(context).updateSubCategory("Status", "0", category.getGroupId());
		if (preview != null)
			preview.showNotDownloaded();
		else if (DownloadState.activeAdapter != null)
			DownloadState.activeAdapter.onDownloadFinished(true);
	}

	private File packFolder(String englishName, int categoryId) {
		String savingPath = new CategoryStore(context).getValue("saving_path");
		// For example, categoryId 4 maps to FOLDERS[3], "Frames", giving
		// <saving_path>/Frames/<englishName>. An id outside 1..6 throws
		// ArrayIndexOutOfBoundsException.
		return new File(savingPath + "/" + CategoryStore.FOLDERS[categoryId - 1] + "/" + englishName);
	}

	private class DownloadTask extends AsyncTask<Void, Void, Boolean> {
		private final PreviewSubCatgeory preview;
		private final String folderUrl;
		private final int groupId;
		private final File folder;

		DownloadTask(PreviewSubCatgeory preview, String folderUrl, int groupId, File folder) {
			this.preview = preview;
			this.folderUrl = folderUrl;
			this.groupId = groupId;
			this.folder = folder;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			String names = HttpUtils.getResponse(folderUrl);
			// HttpUtils also answers "" on any error, so an unreachable server and an empty
			// listing both fail here before any folder is created.
			if (names.trim().length() == 0)
				return false;
			folder.mkdirs();
			// Trimming also drops the \r of CRLF listings. For example, the listing
			// "a.png\nsub/b.png" fetches folderUrl/a.png into a.png and folderUrl/sub/b.png into
			// b.png.
			for (String name : names.split("\n")) {
				name = name.trim();
				if (name.length() == 0)
					continue;
				// Only the last part of a name is kept, so every file lands flat in the pack folder.
				if (!fetch(folderUrl + "/" + name, new File(folder, new File(name).getName())))
					return false;
			}
			// This is reached only after every file was fetched. A failure part way returns early,
			// leaving the earlier files on disk and the status unchanged.
			new CategoryStore(context).updateSubCategory("Status", "1", groupId);
			return true;
		}

		private boolean fetch(String url, File file) {
			try {
				// Spaces are escaped as in HttpUtils. A file already present under the same name
				// is overwritten.
				InputStream in = new URL(url.replaceAll(" ", "%20")).openStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
				return true;
			} catch (IOException e) {
				Log.w("SubCategoryDownloader", "can't fetch " + url + ": " + e);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// This runs on the UI thread after doInBackground and clears the flag on success and
			// failure alike.
			DownloadState.isDownloading = false;
			if (preview != null)
				preview.onDownloadFinished(success);
			else if (DownloadState.activeAdapter != null)
				DownloadState.activeAdapter.onDownloadFinished(success);
		}
	}
}
