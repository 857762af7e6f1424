package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Fetches the remote page off the main thread, then compares versions on the main thread.
 */
class VersionCheckTask extends AsyncTask<Void, Void, Void> {
    final Home home;

    VersionCheckTask(Home home) {
        super();
        this.home = home;
    }

    @Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Get the version in the remote server.
	    home.remoteContent = home.downloadPage(home.versionUrl);
	    // Only the presence of the key is noted here; parsing waits for onPostExecute.
	    if (home.remoteContent.contains("softwareVersion")) {
	        home.versionFound = true;
	    } else {
	        home.versionFound = false;
	    }
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (home.versionFound) { 
            final String key = "softwareVersion";
            // Skips the key plus two following characters, then reads up to the next tag, e.g.
            // "1.25"; a version that is no number leaves the fields as they are.
            final int len = 17;
            final int keyIndex = home.remoteContent.indexOf(key);
            String version = home.remoteContent.substring(Math.min(keyIndex + len, home.remoteContent.length())).split("<")[0].trim() ;
            Log.i("web", version);
            try {
                home.remoteVersion = Double.parseDouble(version);
                home.localVersion = home.getLocalVersion();
            } catch (NumberFormatException e) {
                // not a number: the fields keep their values
            }
        }
        // Runs even when no version was found, so it compares whatever values the fields already
        // hold.
        if (home.remoteVersion > home.localVersion) {
            if (home.neverShow == 0) {
                home.showRateDialog();
            }
        }
	}
}
