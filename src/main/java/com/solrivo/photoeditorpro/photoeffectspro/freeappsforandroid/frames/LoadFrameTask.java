package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.os.AsyncTask;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

public class LoadFrameTask extends AsyncTask<SubCategory, Void, String> {
	final FrameActivity activity;

	public LoadFrameTask(FrameActivity paramActivity) {
		this.activity = paramActivity;
	}

	/**
	 * Runs on the background thread; only the first SubCategory is used, and its English name
	 * becomes the title in onPostExecute.
	 */
	protected String loadFrame(SubCategory... paramVarArgs) {
		FrameActivity.loadFrameSet(activity, activity.frameSet,
				paramVarArgs[0]);
		return paramVarArgs[0].getEnglishName();
	}

	protected void showFrame(String paramString) {
		FrameActivity.setFrameTitle(activity, paramString);
		// The spinner shown in onPreExecute is hidden here on the UI thread.
		activity.progressBar.setVisibility(8);
	}

	@Override
	protected String doInBackground(SubCategory... paramVarArgs) {
		return loadFrame(paramVarArgs);
	}

	@Override
	protected void onPostExecute(String paramString) {
		showFrame(paramString);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(0);
	}
}
