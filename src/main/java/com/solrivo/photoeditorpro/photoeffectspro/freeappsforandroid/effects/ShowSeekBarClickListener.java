/*
 * Confirms a seek-bar adjustment. onProgressChanged already applies changes live, so this only
 * marks the edit and swaps the seek-bar panel back for the thumbnail strip.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.view.View;

class ShowSeekBarClickListener implements View.OnClickListener {
    final EffectActivity activity;

    ShowSeekBarClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changed = true;
        activity.seekBarLayout.setVisibility(View.GONE);
        activity.categoryTypesLayout.setVisibility(View.VISIBLE);
    }
}
