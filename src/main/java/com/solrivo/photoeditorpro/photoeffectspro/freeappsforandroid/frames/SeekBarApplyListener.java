/*
 * Click handler that confirms the current seek bar adjustment on the frames screen. It logs the
 * event, flags the edit as changed, and swaps the seek bar panel back for the frame options panel.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.view.View;

class SeekBarApplyListener implements View.OnClickListener {

    final FrameActivity activity;

    SeekBarApplyListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackEvent("Frames Screen", "button_pressed", "seekbar apply btn clicked");
        activity.changed = true;
        // Neither layout is checked for null here, so both must exist before this listener fires.
        activity.seekBarLayout.setVisibility(View.GONE);
        activity.frameOptionsLayout.setVisibility(View.VISIBLE);
    }
}
