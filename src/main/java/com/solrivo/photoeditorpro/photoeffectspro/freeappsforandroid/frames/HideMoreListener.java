/*
 * Click handler that closes the more menu and returns the frames screen to its options panel,
 * hiding the seek bar panel.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.view.View;

class HideMoreListener implements View.OnClickListener {

    final FrameActivity activity;

    HideMoreListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackEvent("Frames Screen", "button_pressed", "hide more btn clicked");
        // Each panel is checked for null on its own, and hideMoreMenu runs in every case.
        if (activity.seekBarLayout != null) {
            activity.seekBarLayout.setVisibility(View.GONE);
        }
        if (activity.frameOptionsLayout != null) {
            activity.frameOptionsLayout.setVisibility(View.VISIBLE);
        }
        activity.hideMoreMenu();
    }
}
