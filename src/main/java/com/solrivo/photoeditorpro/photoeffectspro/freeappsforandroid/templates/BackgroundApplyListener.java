/*
 * Dialog button handler that paints the template layout's background with the activity's shared
 * gradientDrawable, using whatever colors and orientation the other gradient listeners have set on
 * it.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.content.DialogInterface;

class BackgroundApplyListener implements DialogInterface.OnClickListener {
    final TemplatesActivity activity;

    BackgroundApplyListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mainLayout.setBackgroundDrawable(activity.gradientDrawable);
    }
}
