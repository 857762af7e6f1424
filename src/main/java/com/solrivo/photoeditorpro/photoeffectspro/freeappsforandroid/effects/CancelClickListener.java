/*
 * Handles the cancel button: it records the click, then returns to the main editor through
 * closeEditor, which passes along the activity's changed flag.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final EffectActivity activity;

    CancelClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Effects Screen", "button_pressed", "cancel btn clicked");
        activity.closeEditor();
    }
}
