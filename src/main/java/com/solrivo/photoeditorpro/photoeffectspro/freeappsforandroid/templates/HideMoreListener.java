/*
 * Closes the extra tools panel: hides the seek-bar layout, brings the category strip back into
 * view, and dismisses the more menu popup after logging the tap.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class HideMoreListener implements View.OnClickListener {
    final TemplatesActivity activity;

    HideMoreListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Templates Screen", "button_pressed", "hide more btn clicked");
        // The null checks let this run even when either view was never set; dismissMoreMenu is
        // still called in every case.
        if (activity.seekBarLayout != null) {
            activity.seekBarLayout.setVisibility(View.GONE);
        }

        if (activity.categoryTypes != null) {
            activity.categoryTypes.setVisibility(View.VISIBLE);
        }
        activity.dismissMoreMenu();
    }
}
