/*
 * Toggles the more-menu popup from the more button: it opens the popup when it exists and is
 * closed, and otherwise hides it.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.view.View;

class MoreMenuClickListener implements View.OnClickListener {
    final EffectActivity activity;

    MoreMenuClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Effects Screen", "button_pressed", "more - menu btn clicked");
        // A null popup falls through to the else branch, where hideMoreMenu checks for null itself
        // and does nothing.
        if ((activity.moreMenuPopup != null) && (!activity.moreMenuPopup.isShowing())) {
            activity.showMoreMenu();

        } else {
            activity.hideMoreMenu();
        }
    }
}
