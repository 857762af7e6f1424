/*
 * Click handler bound to one frame thumbnail. It looks up the overlay view and, when the frame
 * bitmap at its index is present, stretches that bitmap to the original photo's width and height
 * and shows it over the photo.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class FrameSelectListener implements View.OnClickListener {

    final FrameActivity activity;
    /**
     * Index into activity.frameBitmaps, fixed when the listener is created.
     */
    private final int frameIndex;

    FrameSelectListener(FrameActivity activity, int frameIndex) {
        this.activity = activity;
        this.frameIndex = frameIndex;
    }

    @Override
    public void onClick(View view) {
        activity.changed = true;
        activity.frameImage = (ImageView) activity.findViewById(R.id.imageView_frame);
        activity.frameImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Bitmap frame = activity.frameBitmaps[frameIndex];
        // A null entry leaves the overlay as it was, even though changed is already set.
        if (frame != null) {
            // scale the frame to the size of the edited photo
            Bitmap scaled = Bitmap.createScaledBitmap(frame, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(), false);
            // The scaled copy is made without filtering and ignores aspect ratio: a 400x400 frame
            // over a 1200x800 photo becomes 1200x800.
            activity.frameImage.setImageBitmap(scaled);
        }
    }
}
