package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

/**
 * Drags a sticker and its two handle views together by the finger's offset.
 */
class StickerDragListener implements View.OnTouchListener {

	Point startPoint;
	int startLeft, startTop;
	FrameLayout.LayoutParams frameParams, pairParams, thirdParams;
	private View frameView;
	private View pairView;
	int startPairLeft, startPairTop, startThirdLeft, startThirdTop;
	private ImageView imageView;

	StickerDragListener(View frameView, View pairView,
			ImageView view) {
		this.frameView = frameView;
		this.pairView = pairView;
		this.imageView = view;

	}

	/**
	 * Raw screen coordinates stay steady while the dragged view itself moves.
	 */
	private Point toPoint(MotionEvent event) {
		return new Point((int) (event.getRawX()), (int) (event.getRawY()));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each touch makes this image the target of the flip, opacity and hue buttons.
		StikcersActivity.previewImage = imageView;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			// The layout params are fetched once and kept, so the same objects are changed on
			// later drags.
			if (frameParams == null)
				frameParams = (FrameLayout.LayoutParams) v.getLayoutParams();
			if (pairParams == null)
				pairParams = (FrameLayout.LayoutParams) frameView.getLayoutParams();
			if (thirdParams == null)
				thirdParams = (FrameLayout.LayoutParams) pairView.getLayoutParams();

			v.setBackgroundResource(R.drawable.blue_border);
			// Start margins are captured on touch down; each move adds the total offset to them,
			// so no drift builds up.
			startPoint = toPoint(event);
			startLeft = frameParams.leftMargin;
			startTop = frameParams.topMargin;

			startPairLeft = pairParams.leftMargin;
			startPairTop = pairParams.topMargin;

			startThirdLeft = thirdParams.leftMargin;
			startThirdTop = thirdParams.topMargin;
			break;

		case MotionEvent.ACTION_MOVE:
			Point point = toPoint(event);
			float xMv = point.x - startPoint.x;
			float yMv = point.y - startPoint.y;
			frameParams.leftMargin = (int) (startLeft + xMv);
			frameParams.topMargin = (int) (startTop + yMv);
			v.setLayoutParams(frameParams);

			pairParams.leftMargin = (int) (startPairLeft + xMv);
			pairParams.topMargin = (int) (startPairTop + yMv);
			frameView.setLayoutParams(pairParams);

			thirdParams.leftMargin = (int) (xMv + startThirdLeft);
			thirdParams.topMargin = (int) (yMv + startThirdTop);
			pairView.setLayoutParams(thirdParams);

			// The handles may have been hidden by hideOverlayControls, so a drag shows them again.
			frameView.setVisibility(View.VISIBLE);
			pairView.setVisibility(View.VISIBLE);

			break;

		case MotionEvent.ACTION_UP:

			break;
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
}
