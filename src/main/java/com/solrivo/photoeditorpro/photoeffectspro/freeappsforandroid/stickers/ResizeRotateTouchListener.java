/*
 * Turns a drag on the resize handle into a scale factor and a rotation angle, both measured about
 * the sticker's centre at touch-down. ACTION_DOWN snapshots the layout values of the sticker, this
 * handle and the delete handle, and each ACTION_MOVE recomputes everything from those snapshots
 * rather than from the previous move. The event is never reported as consumed.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.stickers;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Touch handler for a sticker's corner handle: dragging it scales and rotates the target view
 * about its centre and repositions this handle and the delete handle to follow the rotated corners.
 */
class ResizeRotateTouchListener implements View.OnTouchListener {

	private View targetView;
	private View deleteHandle;
	private FrameLayout.LayoutParams resizeParams;
	private FrameLayout.LayoutParams viewParams;

	public ResizeRotateTouchListener(View targetView, View deleteHandle) {
		super();
		this.targetView = targetView;
		this.deleteHandle = deleteHandle;
	}

	/**
	 * -1 means no position has been recorded yet, so a move arriving before ACTION_DOWN is never
	 * filtered out.
	 */
	float lastRawX = -1.0f;
	float lastRawY = -1.0f;

	private FrameLayout.LayoutParams deleteParams;

	/**
	 * Euclidean distance truncated to two decimals: for (0,0) and (1,1), sqrt(2) is about 1.41421,
	 * times 100 gives 141.42, cast to 141, divided gives 1.41.
	 */
	private float distance(Point p1, Point p2) {
		return (int) (Math.sqrt(((p1.x - p2.x) * (p1.x - p2.x))
				+ ((p1.y - p2.y) * (p1.y - p2.y))) * 100.0) / 100.0f;
	}

	private Point center;
	Point startPoint;

	/**
	 * Adds the handle's margins to the handle-relative event position to get container
	 * coordinates; since the handle's margins are updated as it moves, the point stays correct
	 * during the drag.
	 */
	private Point touchPoint(FrameLayout.LayoutParams params, MotionEvent event) {
		return new Point(params.leftMargin + (int) event.getX(),
				params.topMargin + (int) event.getY());
	}

	/**
	 * Values captured at ACTION_DOWN that every move is computed from.
	 */
	int startResizeWidth, startResizeHeight, startResizeLeft, startResizeTop,
			startDeleteWidth, startDeleteHeight, startDeleteLeft, startDeleteTop,
			startWidth, startHeight, startLeftMargin, startTopMargin,
			startRotation;

	/**
	 * Rotates a point about the origin by placing it on the circle of the same radius at its own
	 * angle (from atan2, which keeps the side of the origin the point is on) plus the given degrees.
	 */
	private Point rotatePoint(Point origin, Point pointToRotate, float degrees) {
		float radius = distance(origin, pointToRotate);
		// Degrees are turned into radians and added to the point's own angle from atan2, which
		// keeps the quadrant.
		double radians = degrees * 3.14159265359 / 180.0;
		int x = ((int) (origin.x + radius
				* Math.cos(Math.atan2(pointToRotate.y - origin.y, pointToRotate.x - origin.x)
						+ radians)));
		int y = ((int) (origin.y + radius
				* Math.sin(Math.atan2(pointToRotate.y - origin.y, pointToRotate.x - origin.x)
						+ radians)));
		return new Point(x, y);
	}

	/**
	 * Run only on ACTION_DOWN, so the pivot stays fixed for the whole gesture; the margin updates
	 * grow the sticker evenly around it.
	 */
	private void computeCenter() {
		int centerX = targetView.getLeft() + targetView.getWidth() / 2;
		int centerY = targetView.getTop() + targetView.getHeight() / 2;
		center = new Point(centerX, centerY);
	}

	/**
	 * Last computed angle, used to choose 0 or 180 when acos returns NaN.
	 */
	double lastAngle;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			resizeParams = (FrameLayout.LayoutParams) v.getLayoutParams();
			viewParams = (FrameLayout.LayoutParams) targetView.getLayoutParams();
			deleteParams = (FrameLayout.LayoutParams) deleteHandle.getLayoutParams();
			startPoint = touchPoint(resizeParams, event);
			startWidth = viewParams.width;
			startHeight = viewParams.height;
			startLeftMargin = viewParams.leftMargin;
			startTopMargin = viewParams.topMargin;
			startRotation = (int) targetView.getRotation();
			startResizeLeft = resizeParams.leftMargin;
			startResizeTop = resizeParams.topMargin;
			startDeleteLeft = deleteParams.leftMargin;
			startDeleteTop = deleteParams.topMargin;
			startResizeWidth = resizeParams.width;
			startResizeHeight = resizeParams.height;
			startDeleteWidth = deleteParams.width;
			startDeleteHeight = deleteParams.height;

			lastRawX = event.getRawX();
			lastRawY = event.getRawY();

			computeCenter();
			break;
		case MotionEvent.ACTION_MOVE:

			float tempRawX = 0;
			float tempRawY = 0;
			tempRawX = event.getRawX();
			tempRawY = event.getRawY();
			// ignore moves smaller than MIN_MOVE_DISTANCE on both axes
			if (!(lastRawX != -1.0f
					&& Math.abs(tempRawX - lastRawX) < MIN_MOVE_DISTANCE && Math
						.abs(tempRawY - lastRawY) < MIN_MOVE_DISTANCE)) {

				// A move is handled only when it reaches MIN_MOVE_DISTANCE on at least one axis;
				// the saved position updates only then, so a slow drag builds up until it crosses
				// the threshold.
				lastRawX = tempRawX;
				lastRawY = tempRawY;

				Point np = center;
				Point op = startPoint;
				Point xp = touchPoint(resizeParams, event);
				float op_np_dist = distance(np, op);
				float xp_np_dist = distance(np, xp);
				// With the touch-down point 100 px from the centre and the finger now 150 px away,
				// factor is 1.5 and a 200x100 sticker becomes 300x150; a touch-down exactly on the
				// centre gives a zero divisor.
				float factor = xp_np_dist / op_np_dist;
				int newWidth = (int) (startWidth * factor);
				int newHeight = (int) (startHeight * factor);

				// Margins shift by half the size change so the sticker grows about its centre:
				// width going from 200 to 300 moves leftMargin 50 to the left.
				viewParams.leftMargin = startLeftMargin - (newWidth - startWidth) / 2;
				viewParams.topMargin = startTopMargin - (newHeight - startHeight) / 2;
				viewParams.width = newWidth;
				viewParams.height = newHeight;
				targetView.setLayoutParams(viewParams);

				// Cosine of the angle between the centre-to-start and centre-to-now vectors, as
				// their dot product over the product of their lengths; because distance()
				// truncates, the value can land slightly outside -1 to 1.
				double cosB = ((op.x - np.x) * (xp.x - np.x) + (op.y - np.y)
						* (xp.y - np.y))
						/ (op_np_dist * xp_np_dist);

				// acos only covers 0 to 180 degrees and returns NaN for input outside -1 to 1.
				double angleA = Math.acos(cosB) * 180.0 / 3.14159265359;

				// determine clockwise or counter-clockwise

				double flag = (xp.x - op.x)
						* (op.y - np.y) - (xp.y - op.y) * (op.x - np.x);
				// A NaN angle snaps to 0 when the last angle was near 0 or 360, and to 180
				// otherwise.
				if (Double.isNaN(angleA)) {
					if (lastAngle < 90 || lastAngle > 270) {
						angleA = 0;

					} else {
						angleA = 180;
					}
				}

				else if (flag > 0) {
					// flag is the cross product of start-to-now with centre-to-start, and its sign
					// gives the turning direction; the positive side maps to 360 minus the acos
					// angle, so the full 0 to 360 range is reached.
					angleA = 360 - angleA;

				}

				lastAngle = angleA;

				// do rotation
				float rotation = (float) (angleA + startRotation) % 360.0f;

				// The turn since touch-down is added to the starting rotation and wrapped below
				// 360: a start of 300 plus a turn of 90 gives 30.
				targetView.setRotation(rotation);

				// Unrotated corner at left, top, where the delete handle goes.
				Point tl = new Point(targetView.getLeft(),
						targetView.getTop());

				// Unrotated corner at left + width, top + height, where the resize handle goes.
				Point tr = new Point(targetView.getLeft()
						+ targetView.getWidth(), targetView.getTop()
						+ targetView.getHeight());

				// Both corners turn about the fixed centre by the full rotation, matching
				// setRotation, which pivots around the view's centre by default.
				Point rotatedTR = rotatePoint(np, tr, rotation);

				// The delete handle is placed on the top-left corner, turned as far.
				Point rotatedTL = rotatePoint(np, tl, rotation);

				// Each handle is centred on its rotated corner by subtracting half of its starting
				// size.
				resizeParams.leftMargin = rotatedTR.x - startResizeWidth / 2;
				resizeParams.topMargin = rotatedTR.y - startResizeHeight / 2;
				v.setLayoutParams(resizeParams);

				deleteParams.leftMargin = rotatedTL.x - startDeleteWidth / 2;
				deleteParams.topMargin = rotatedTL.y - startDeleteHeight / 2;
				deleteHandle.setLayoutParams(deleteParams);
			}

			break;

		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

	/**
	 * Threshold in raw screen pixels for the move filter above.
	 */
	final int MIN_MOVE_DISTANCE = 5;
}
