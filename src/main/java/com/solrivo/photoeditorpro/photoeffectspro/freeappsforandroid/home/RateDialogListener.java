/*
 * Dialog click handler that opens the app's own Play Store listing, built from Home's package
 * name, then dismisses the dialog it was given.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateDialogListener implements View.OnClickListener {
    final Home home;
    private final Dialog dialog;

    RateDialogListener(Home home, Dialog dialog) {
        super();
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // For a package named com.example.app, the link ends in details?id=com.example.app.
        String url = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dialog.dismiss();
    }
}
