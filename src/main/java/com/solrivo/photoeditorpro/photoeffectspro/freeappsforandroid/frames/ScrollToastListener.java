/*
 * Scroll listener for the frames screen that, on each scroll change, compares the scroller's
 * horizontal and vertical offsets and builds a short toast from R.string.right in either branch.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class ScrollToastListener implements ViewTreeObserver.OnScrollChangedListener {

    final FrameActivity activity;

    ScrollToastListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        // Compares raw offsets: scrollX 120 with scrollY 0 takes the first branch, while equal
        // offsets such as 0 and 0 take the else branch.
        if (activity.scroller.getScrollX() > activity.scroller.getScrollY()) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.right), Toast.LENGTH_SHORT);

        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.right), Toast.LENGTH_SHORT);
        }

    }
}
