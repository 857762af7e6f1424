/*
 * Drags a sticker and its delete and resize handles together. ACTION_DOWN records the raw touch
 * point and all three views' margins, and each ACTION_MOVE adds the raw offset since touch-down to
 * those saved margins. Any touch also makes this sticker the activity's static previewImage, which
 * the flip and opacity listeners act on.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class StickerDragListener implements View.OnTouchListener {

	/**
	 * Raw screen position at touch-down.
	 */
	Point startPoint;
	int startLeft, startTop;
	/**
	 * Fetched once on the first touch and then reused, so each move writes into the same objects
	 * the views already hold.
	 */
	FrameLayout.LayoutParams stickerParams, deleteParams, resizeParams;
	private View deleteHandle;
	private View resizeHandle;
	int startDeleteLeft, startDeleteTop, startResizeLeft, startResizeTop;
	private ImageView imageView;

	StickerDragListener(View deleteHandle, View resizeHandle,
			ImageView view) {
		this.deleteHandle = deleteHandle;
		this.resizeHandle = resizeHandle;
		this.imageView = view;

	}

	/**
	 * Raw screen coordinates are used because the sticker moves during the drag, and coordinates
	 * relative to it would shift with it.
	 */
	private Point toPoint(MotionEvent event) {
		return new Point((int) (event.getRawX()), (int) (event.getRawY()));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Set on every event, before the action switch, so the most recently touched sticker is
		// always the selection.
		StikcersActivity.previewImage = imageView;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			if (stickerParams == null)
				stickerParams = (FrameLayout.LayoutParams) v.getLayoutParams();
			if (deleteParams == null)
				deleteParams = (FrameLayout.LayoutParams) deleteHandle.getLayoutParams();
			if (resizeParams == null)
				resizeParams = (FrameLayout.LayoutParams) resizeHandle.getLayoutParams();

			// The touched sticker gets the border drawable on each touch-down.
			v.setBackgroundResource(R.drawable.blue_border);
			startPoint = toPoint(event);
			startLeft = stickerParams.leftMargin;
			startTop = stickerParams.topMargin;

			startDeleteLeft = deleteParams.leftMargin;
			startDeleteTop = deleteParams.topMargin;

			startResizeLeft = resizeParams.leftMargin;
			startResizeTop = resizeParams.topMargin;
			break;

		case MotionEvent.ACTION_MOVE:
			Point point = toPoint(event);
			// A touch-down at (100,200) followed by a move to (130,190) gives an offset of
			// (30,-10), which is added to each saved margin so all three views shift by the same
			// amount.
			float xMv = point.x - startPoint.x;
			float yMv = point.y - startPoint.y;
			stickerParams.leftMargin = (int) (startLeft + xMv);
			stickerParams.topMargin = (int) (startTop + yMv);
			v.setLayoutParams(stickerParams);

			deleteParams.leftMargin = (int) (startDeleteLeft + xMv);
			deleteParams.topMargin = (int) (startDeleteTop + yMv);
			deleteHandle.setLayoutParams(deleteParams);

			resizeParams.leftMargin = (int) (xMv + startResizeLeft);
			resizeParams.topMargin = (int) (yMv + startResizeTop);
			resizeHandle.setLayoutParams(resizeParams);

			// The handles are shown once a drag starts moving, not on touch-down alone.
			deleteHandle.setVisibility(View.VISIBLE);
			resizeHandle.setVisibility(View.VISIBLE);

			break;

		case MotionEvent.ACTION_UP:

			break;
		}
		// The event is left unconsumed, so the view's own touch handling also runs.
		return false;
	}
}
