/*
 * Cancel button handler: records an analytics event, then closes the templates screen without
 * saving the layout or opening the editor, unlike the apply path.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    final TemplatesActivity activity;

    CancelButtonListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackEvent("Templates Screen", "button_pressed", "cancel btn clicked");
        activity.finish();
    }
}
