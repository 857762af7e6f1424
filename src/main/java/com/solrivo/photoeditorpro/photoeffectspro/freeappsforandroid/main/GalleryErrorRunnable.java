/*
 * Fallback for a failed gallery load: puts the bundled placeholder drawable into the editor's
 * image view and shows a short error toast.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class GalleryErrorRunnable implements Runnable {
    final MainEditor editor;

    GalleryErrorRunnable(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        // The image view may not be looked up yet, so it is found here and set to a software layer
        // before first use.
        if (editor.imageView == null) {
            editor.imageView = (ImageView) editor.findViewById(R.id.image_holder);
            editor.imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        editor.imageView.setImageBitmap(BitmapFactory.decodeResource(editor.getResources(), R.drawable.tempimg));
        Toast.makeText(editor, editor.getString(R.string.gallaryError), Toast.LENGTH_SHORT).show();
    }
}
