/*
 * Toggles the more menu popup: it opens only when the menu exists and is not showing; otherwise
 * dismissMoreMenu is called, including while moreMenu is still null before TemplateLoadTask has
 * run createMoreMenu.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class MoreMenuListener implements View.OnClickListener {
    final TemplatesActivity activity;

    MoreMenuListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackEvent("Templates Screen", "button_pressed", "more menu btn clicked");
        if (activity.moreMenu != null && !activity.moreMenu.isShowing()) {
            activity.showMoreMenu();
        } else {
            activity.dismissMoreMenu();
        }
    }
}
