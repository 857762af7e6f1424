package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

/**
 * A sticker placed on the photo: the sticker image, dragged by one finger, with a delete handle on
 * its top-left corner and a resize-rotate handle on its bottom-right corner.
 */
public class SingleFingerView extends FrameLayout {

	/**
	 * The bitmap of the next sticker; the constructor reads it.
	 */
	static Bitmap stickerBitmap;

	/**
	 * The frame that holds the sticker and its handles, child 0 of this view.
	 */
	ViewGroup container;
	/**
	 * The delete handle, the resize-rotate handle and the sticker image, which delete removes.
	 */
	View deleteHandle, resizeHandle, stickerImage;

	public SingleFingerView(StikcersActivity activity) {
		super(activity);
		LayoutInflater.from(activity).inflate(R.layout.stickers_sticker, this);
		// Child 0 is the root of the layout inflated into this view.
		container = (ViewGroup) getChildAt(0);
		deleteHandle = findViewById(R.id.stickers_delete);
		resizeHandle = findViewById(R.id.stickers_resize);
		ImageView imageView = (ImageView) findViewById(R.id.stickers_image);
		stickerImage = imageView;
		// stickerBitmap must be set before construction; if it is null, getWidth below throws
		// NullPointerException.
		imageView.setImageBitmap(stickerBitmap);

		// The sticker keeps the bitmap's size and lands in the middle of the photo, each handle
		// centred on its corner, the places ResizeRotateTouchListener keeps them at.
		int width = stickerBitmap.getWidth();
		int height = stickerBitmap.getHeight();
		// For example, an area 600 wide and a bitmap 200 wide give left 200. A bitmap wider than
		// the area gives a negative left, so it overhangs both edges equally.
		int left = (activity.rootLayout.getWidth() - width) / 2;
		int top = (activity.rootLayout.getHeight() - height) / 2;
		// The handle's layout width must be a fixed pixel size; MATCH_PARENT and WRAP_CONTENT are
		// negative constants. A 40 px handle is offset by 20 to sit centred on the corner.
		int handle = deleteHandle.getLayoutParams().width;
		place(imageView, left, top, width, height);
		place(deleteHandle, left - handle / 2, top - handle / 2, handle, handle);
		place(resizeHandle, left + width - handle / 2, top + height - handle / 2, handle, handle);

		imageView.setOnTouchListener(new StickerDragListener(deleteHandle, resizeHandle, imageView));
		resizeHandle.setOnTouchListener(new ResizeRotateTouchListener(imageView, deleteHandle));
		deleteHandle.setOnClickListener(new RemoveStickerListener(this));
		// The new sticker is the one the flip, opacity and hue buttons change.
		StikcersActivity.previewImage = imageView;
	}

	private static void place(View view, int left, int top, int width, int height) {
		// The cast requires the view's parent to be a FrameLayout.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		params.leftMargin = left;
		params.topMargin = top;
		view.setLayoutParams(params);
	}
}
