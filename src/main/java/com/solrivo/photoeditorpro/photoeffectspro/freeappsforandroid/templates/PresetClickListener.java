/*
 * Each preset thumbnail gets its own instance holding its position; a tap shows originals at that
 * index in the preview, and an empty (null) slot leaves the current image untouched.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.view.View;

class PresetClickListener implements View.OnClickListener {
    final TemplatesActivity activity;
    private final int position;

    PresetClickListener(TemplatesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.originals[position] != null) {
            activity.previewImage.setImageBitmap(activity.originals[position]);
        }
    }
}
