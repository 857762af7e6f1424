/*
 * Click listener that ends the given Activity by calling finish() on it, whichever view triggered
 * the click.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Activity;
import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    private final Activity activity;

    // Constructor:
    CloseActivityListener(Activity activity) {
        this.activity = activity;
    }

    // Activity close listener
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
