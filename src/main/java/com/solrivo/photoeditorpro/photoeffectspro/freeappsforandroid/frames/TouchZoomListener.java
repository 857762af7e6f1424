/*
 * Moves, scales and rotates an ImageView's image by touch, writing into the shared
 * FrameActivity.imageMatrix. A first finger down saves the matrix and start point and starts a
 * drag. A second finger more than 10 px away saves the matrix and midpoint and switches to
 * zoom-and-rotate. Each move rebuilds the matrix from the saved copy, so transforms don't compound
 * across events, and any finger lifting ends the gesture. Every event is also logged.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class TouchZoomListener implements View.OnTouchListener {
	// 0 = none, 1 = drag, 2 = zoom and rotate
	private int mode;
	private Matrix matrix = new Matrix();
	/**
	 * Matrix as it stood when the current gesture began; each move restarts from it.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * First finger position at ACTION_DOWN, which the drag offset is measured from.
	 */
	private PointF start = new PointF();
	/**
	 * Midpoint of the two fingers at the second finger down, used as the scale pivot.
	 */
	private PointF mid = new PointF();
	/**
	 * Finger spacing when the second finger went down, and scale is new spacing divided by this.
	 * E.g. 100 px growing to 150 px gives a 1.5x scale.
	 */
	private float oldDist = 1.0F;
    /**
     * Angle between the two fingers, in degrees, at the second finger down.
     */
    private float startAngle = 0;
    private float rotation = 0;
    /**
     * Finger coordinates stored at a second finger down. They are only checked against null, and
     * they stay null until the first two-finger touch.
     */
    private float[] lastPoints = null;
	/**
	 * Builds a debug line with the action name, the shifted action value for pointer down/up, and
	 * each pointer's id and integer x,y. The names array covers masked actions 0 to 9.
	 */
	private void logEvent(MotionEvent event) {
		int i = 0;
		int action = event.getAction();
		String[] names = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder builder = new StringBuilder();
		builder.append("event ACTION_").append(
				names[(action & MotionEvent.ACTION_MASK)]);
		if (((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) || ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP)) {
			builder.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
			builder.append(")");
		}
		builder.append("[");
		for (i = 0; i < event.getPointerCount(); i++) {
			if (i > 0)
				builder.append(";");
			builder.append("#").append(i);
			builder.append("(pid ").append(
					event.getPointerId(i));
			builder.append(")=")
					.append((int) event.getX(i));
			builder.append(",")
					.append((int) event.getY(i));
		}
		builder.append("]");
		Log.d("", builder.toString());
	}

	/**
	 * Averages the first two pointers and needs at least two. E.g. (100,200) and (300,400) give
	 * (200,300).
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float sumX = event.getX(0) + event.getX(1);
		float sumY = event.getY(0) + event.getY(1);
		point.set(sumX / 2.0F, sumY / 2.0F);
	}

	/**
	 * Straight-line distance between the first two pointers. E.g. dx 30 and dy 40 give 50.
	 */
	private float spacing(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, via atan2, so it lies in -180 to
     * 180. E.g. pointer 0 at (10,10) and pointer 1 at (0,0) give 45.
     */
    private float angle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The listener must be attached to an ImageView, or this cast throws.
		ImageView imageView = (ImageView) view;
		// The working matrix is the shared FrameActivity.imageMatrix, so every edit below
		// changes that shared instance.
		matrix = FrameActivity.imageMatrix;
		logEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			// Snapshot that each drag move translates from.
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			Log.d("", "mode=DRAG");
			mode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers 10 px or closer don't start a zoom, so the later newDist/oldDist never
			// divides by a tiny spacing. The previous mode stays.
			if (oldDist > 10.0F) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = 2;
			}
            // Recorded whatever the spacing, so startAngle always refers to the latest finger
            // pair.
            lastPoints = new float[4];
            lastPoints[0] = event.getX(0);
            lastPoints[1] = event.getX(1);
            lastPoints[2] = event.getY(0);
            lastPoints[3] = event.getY(1);
            startAngle = angle(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture. A remaining finger won't drag until a fresh
			// ACTION_DOWN.
			mode = 0;
			Log.d("", "mode=NONE");
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) {
				// Translates the saved matrix by the total offset since ACTION_DOWN. E.g. start
				// (50,50) and now (80,20) move it by (30,-30).
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x,
						event.getY() - start.y);
				break;
			}
			if ((mode != 2)
					|| (event.getPointerCount() != 2))
				break;
			float newDist = spacing(event);
			matrix.set(savedMatrix);
			// When the fingers come within 10 px the scale is skipped, and only the rotation below
			// applies.
			if (newDist > 10.0F) {
				float scale = newDist / oldDist;
				matrix.postScale(scale, scale, mid.x, mid.y);
			}
            if (lastPoints != null ) {
                rotation = angle(event);
                float deltaAngle = rotation - startAngle;
                // Rotation pivots on the view's centre, not the finger midpoint, and is applied
                // after the scale.
                matrix.postRotate(deltaAngle, imageView.getMeasuredWidth()/2, imageView.getMeasuredHeight()/2);
            }
		}
		// Applied on every event, even when the matrix is unchanged. Returning true keeps the
		// gesture's later events coming here.
		imageView.setImageMatrix(matrix);
		return true;
	}
}
