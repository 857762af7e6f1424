/*
 * Saves a bitmap off the UI thread behind an indeterminate spinner, then finishes the calling
 * activity, opening MainEditor first if the static flag is set. The context must be an Activity
 * because the post-step casts it to one. The task always yields null.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main.MainEditor;

public class SaveBitmapTask extends AsyncTask<Bitmap, Object, Bitmap>{
	
	/**
	 * Shared by all tasks and reset to false once it triggers, so setting it affects only the next
	 * save that completes.
	 */
	public static boolean launchEditorAfterSave = false;
	Context context;
	ProgressDialog progressDialog;
	SharedPreferences preferences;
	public SaveBitmapTask(Context context,  SharedPreferences preferences) {
		this.context = context;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.saveprog_title));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
		this.preferences = preferences;
	}
	@Override
	protected Bitmap doInBackground(Bitmap...params) {
		// Save process
		DownloadState.saveBitmap(context, preferences, params[0]);
		return null;
	}
	
	
	
	
	
	
	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}
	
	
	
	
	
	
	@Override
	protected void onPostExecute(Bitmap result) {
		progressDialog.dismiss();
		if (launchEditorAfterSave){
			((Activity)context).startActivity(new Intent(context, MainEditor.class));
			
			launchEditorAfterSave = false;
		}
		// Now, Close the activity.
		((Activity) context).finish();
		
		
		
	}
	

}
