/*
 * Handles a tap on one effect thumbnail. It is bound to that thumbnail's index when
 * showCategoryItems builds the strip, and shows the matching full-size effect image over the photo
 * in the frame view.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class CategoryItemClickListener implements View.OnClickListener {
    final EffectActivity activity;
    private final int position;

    CategoryItemClickListener(EffectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before the image work, so even a tap whose bitmap slot is empty counts as an edit
        // when leaving.
        activity.changed = true;


        activity.frameImage = (ImageView) activity.findViewById(R.id.imageView_frame);

        activity.frameImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Bitmap frameImageBitmap = activity.fullBitmaps[position];

        if (frameImageBitmap != null) {
            // The effect is stretched to the photo's exact size so the overlay lines up with the
            // photo underneath. For example, a 500x500 effect over a 1200x800 photo becomes
            // 1200x800, and its aspect ratio is not kept.
            frameImageBitmap = Bitmap.createScaledBitmap(frameImageBitmap, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(), false);

            activity.frameImage.setImageBitmap(frameImageBitmap);
        }
    }
}
