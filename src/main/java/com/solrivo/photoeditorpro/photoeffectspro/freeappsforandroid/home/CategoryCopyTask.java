/*
 * Runs AssetCopier's folder setup in the background behind a modal progress dialog. onPreExecute
 * builds and shows the dialog on the UI thread, and doInBackground picks external or internal
 * storage and calls copyAssets. onPostExecute dismisses the dialog, re-enables touches on Home's
 * window and copies saving_path from prefs into the category store. It then creates the shopimg
 * and app-named folders, stores the first-open time and starts an UpdateCheckTask.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.WindowManager;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download.UpdateCheckTask;

import java.io.File;

public class CategoryCopyTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Holds the shared state; the dialog is stored on it so that onPostExecute can dismiss it.
	 */
	final AssetCopier copier;

	public CategoryCopyTask(AssetCopier copier) {
		this.copier = copier;
	}

	@Override
	protected void onPreExecute() {
		copier.progressDialog = new ProgressDialog(copier.context);
		copier.progressDialog.setTitle("Progress Bar Tutorial");
		copier. progressDialog.setMessage("Downloading, Please Wait!");
		copier.  progressDialog.setIndeterminate(false);
		copier. progressDialog.setMax(100);
		copier.  progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The dialog is not cancelable, so the back key cannot close it while the work runs.
		copier. progressDialog.setCancelable(false);
		copier.  progressDialog.show();


		//show a progress dialog, and do nothing else
		copier.  progressDialog.setContentView(R.layout.preparing_dialog);
	}

	@Override
	protected Void doInBackground(Void... params) {
		if(copier.isExternalStorageReady()){
			copier.copyAssets(true);
		}
		else {
			copier.copyAssets(false);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try{
			// Errors from dismissing are swallowed so that the touch flag below is still cleared.
			if (copier.progressDialog != null && copier.progressDialog.isShowing()){
				copier.progressDialog.dismiss();
			}
		}catch(Exception e){}

		Home.mainWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

		// Reads the value that copyAssets committed; it is null if no category folder was ever
		// created.
		String pth =copier.prefs.getString("saving_path", null);

		copier.helper.putValue("saving_path",pth);
		File dir = new File(pth+"/shopimg");
		if(!dir.isDirectory())
			dir.mkdir();

		// Create The Folder For Saving
		File savefile = new File(Environment.getExternalStorageDirectory()+"/"+ copier.context.getString(R.string.app_name));
		if(!savefile.exists())
			savefile.mkdir();

		copier.helper.saveLong("fristAppOpenTime", System.currentTimeMillis());

		new UpdateCheckTask(copier.context, "0", -1).execute();

	}

}
