/*
 * Click handler that switches the shared seek bar to the hue adjustment. It records the event,
 * flags the edit as changed, sets filterMode to 0, and shows the seek bar panel titled from
 * R.string.hua while hiding the category types panel.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.view.View;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class HueButtonListener implements View.OnClickListener {

    final EffectActivity activity;

    HueButtonListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackEvent("Effects Screen", "button_pressed", "hue btn clicked");

        activity.changed = true;
        activity.seekBarLayout.setVisibility(View.GONE);
        activity.filterMode = 0;
        // The range becomes 0 to 255 with progress at the maximum, so on each click the slider
        // starts at its top end, 255.
        activity.seekBar.setMax(255);
        activity.seekBar.setProgress(255);

        TextView title = (TextView) activity.seekBarLayout.findViewById(R.id.seekbartitle);
        title.setText(activity.getString(R.string.hua));
        activity.seekBarLayout.setVisibility(View.VISIBLE);

        activity.categoryTypesLayout.setVisibility(View.GONE);
        activity.categoryTypesLayout.setVisibility(View.GONE);
    }
}
