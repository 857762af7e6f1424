/*
 * Advances the shared gradient's direction one step per tap, cycling TOP_BOTTOM, then RIGHT_LEFT,
 * then BOTTOM_TOP, then LEFT_RIGHT, and back to TOP_BOTTOM, so four taps return it to its starting
 * direction.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.templates;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

class OrientationCycleListener implements View.OnClickListener {
    final TemplatesActivity activity;

    OrientationCycleListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Diagonal orientations match no case, so a gradient set to one of them stays unchanged on
        // every tap.
        switch (activity.gradientDrawable.getOrientation()) {
            case BOTTOM_TOP:
                activity.gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                break;
            case LEFT_RIGHT:
                activity.gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                break;
            case RIGHT_LEFT:
                activity.gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                break;
            case TOP_BOTTOM:
                activity.gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                break;
        }
    }
}
