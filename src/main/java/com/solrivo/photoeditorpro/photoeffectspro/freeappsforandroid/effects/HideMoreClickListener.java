/*
 * Handles a tap on the editing area. It closes the seek-bar panel, brings back the thumbnail strip
 * and hides the more-menu popup, undoing the layout that OpacityClickListener sets up.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.view.View;

class HideMoreClickListener implements View.OnClickListener {
    final EffectActivity activity;

    HideMoreClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Effects Screen", "button_pressed", "hide more btn clicked");
        if (activity.seekBarLayout != null)
            activity.seekBarLayout.setVisibility(View.GONE);
        if (activity.categoryTypesLayout != null)
            activity.categoryTypesLayout.setVisibility(View.VISIBLE);

        // hideMoreMenu does its own null and showing checks, so calling it with the popup closed
        // does nothing.
        activity.hideMoreMenu();
    }
}
