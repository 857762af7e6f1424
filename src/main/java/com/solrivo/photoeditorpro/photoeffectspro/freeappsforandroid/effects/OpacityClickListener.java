/*
 * Switches the seek bar to opacity mode. It resets the slider to full opacity and replaces the
 * thumbnail strip with the seek-bar panel, titled for opacity.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.view.View;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class OpacityClickListener implements View.OnClickListener {
    final EffectActivity activity;

    OpacityClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("Effects Screen", "button_pressed", "opacity btn clicked");
        activity.changed = true;
        // The mode is set first, so onProgressChanged treats the moves below as opacity.
        activity.filterMode = 1;
        // A maximum of 511 matches the halving in onProgressChanged, giving an alpha of 0-255.
        // Starting at 511 means alpha 255, so the overlay begins fully opaque.
        activity.seekBar.setMax(511);
        activity.seekBar.setProgress(511);
        activity.seekBarLayout.setVisibility(View.VISIBLE);
        activity.categoryTypesLayout.setVisibility(View.GONE);
        activity.categoryTypesLayout.setVisibility(View.GONE);
        TextView seekbarTitle = (TextView) activity.seekBarLayout.findViewById(R.id.seekbartitle);
        seekbarTitle.setText(activity.getString(R.string.opcity));
    }
}
