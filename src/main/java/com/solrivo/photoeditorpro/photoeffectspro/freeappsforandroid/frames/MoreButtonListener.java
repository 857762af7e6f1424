/*
 * Click handler that toggles the frames screen's more menu popup.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.view.View;

class MoreButtonListener implements View.OnClickListener {

    final FrameActivity activity;

    MoreButtonListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackEvent("Frames Screen", "button_pressed", "more btn clicked");
        // Shows the menu only when the popup exists and is hidden; a null popup or one already
        // showing leads to hideMoreMenu instead.
        if (activity.moreMenuPopup != null && !activity.moreMenuPopup.isShowing()) {
            activity.showMoreMenu();
        } else {
            activity.hideMoreMenu();
        }
    }
}
