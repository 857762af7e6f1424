package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.frames;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drag with one finger, then pinch to scale and twist to rotate with two; the result is written to
 * the touched ImageView's matrix.
 */
public class TouchZoomListener implements View.OnTouchListener {
	// 0 = none, 1 = drag, 2 = zoom and rotate
	private int mode;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private PointF start = new PointF();
	private PointF mid = new PointF();
	/**
	 * Starts at 1 so a scale ratio computed before any pinch never divides by zero.
	 */
	private float oldDist = 1.0F;
    private float startAngle = 0;
    private float rotation = 0;
    private float[] lastPoints = null;
	/**
	 * Debug trace of each event. Actions 7 to 9 get placeholder labels, and any action code above
	 * 9 would index past the array.
	 */
	private void logEvent(MotionEvent paramMotionEvent) {
		int i = 0;
		int j = paramMotionEvent.getAction();
		String[] arrayOfString = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("event ACTION_").append(
				arrayOfString[(j & 0xFF)]);
		if (((j & 0xFF) == 5) || ((j & 0xFF) == 6)) {
			// Bits above the low byte of a pointer action carry the pointer index, shifted down by
			// 8.
			localStringBuilder.append("(pid ").append(j >> 8);
			localStringBuilder.append(")");
		}
		localStringBuilder.append("[");
		for (i = 0; i < paramMotionEvent.getPointerCount(); i++) {
			if (i > 0)
				localStringBuilder.append(";");
			localStringBuilder.append("#").append(i);
			localStringBuilder.append("(pid ").append(
					paramMotionEvent.getPointerId(i));
			localStringBuilder.append(")=")
					.append((int) paramMotionEvent.getX(i));
			localStringBuilder.append(",")
					.append((int) paramMotionEvent.getY(i));
		}
		localStringBuilder.append("]");
		Log.d("", localStringBuilder.toString());
	}

	private void midPoint(PointF paramPointF, MotionEvent paramMotionEvent) {
		float f1 = paramMotionEvent.getX(0) + paramMotionEvent.getX(1);
		float f2 = paramMotionEvent.getY(0) + paramMotionEvent.getY(1);
		paramPointF.set(f1 / 2.0F, f2 / 2.0F);
	}

	private float spacing(MotionEvent paramMotionEvent) {
		float f1 = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
		float f2 = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
		// Straight-line distance between the first two pointers, for example (0,0) and (3,4) give
		// 5.
		return FloatMath.sqrt(f1 * f1 + f2 * f2);
	}

    private float angle(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0 in degrees, in the range -180 to 180.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		ImageView localImageView = (ImageView) paramView;
		// The working matrix is the shared FrameActivity.identityMatrix, so every edit below
		// changes that shared instance.
		matrix = FrameActivity.identityMatrix;
		logEvent(paramMotionEvent);
		switch (paramMotionEvent.getAction() & 0xFF) {
		default:
			break;
		case 0:
			savedMatrix.set(matrix);
			start.set(paramMotionEvent.getX(), paramMotionEvent.getY());
			Log.d("", "mode=DRAG");
			mode = 1;
			break;
		case 5:
			oldDist = spacing(paramMotionEvent);
			// Fingers closer than 10 px are ignored for zoom, because a tiny starting distance
			// would make the scale ratio jump.
			if (oldDist > 10.0F) {
				savedMatrix.set(matrix);
				midPoint(mid, paramMotionEvent);
				mode = 2;
			}
            // The start points and angle are recorded even when zoom mode was not entered, so
            // rotation depends on lastPoints, not on mode.
            lastPoints = new float[4];
            lastPoints[0] = paramMotionEvent.getX(0);
            lastPoints[1] = paramMotionEvent.getX(1);
            lastPoints[2] = paramMotionEvent.getY(0);
            lastPoints[3] = paramMotionEvent.getY(1);
            startAngle = angle(paramMotionEvent);
			break;
		case 1:
		case 6:
			mode = 0;
			Log.d("", "mode=NONE");
			break;
		case 2:
			if (mode == 1) {
				// Each move reapplies the full offset from the down position to the saved matrix,
				// so changes never accumulate.
				matrix.set(savedMatrix);
				matrix.postTranslate(paramMotionEvent.getX() - start.x,
						paramMotionEvent.getY() - start.y);
				break;
			}
			if ((mode != 2)
					|| (paramMotionEvent.getPointerCount() != 2))
				break;
			float f = spacing(paramMotionEvent);
			matrix.set(savedMatrix);
			if (f > 10.0F) {
				// The ratio is relative to the pinch start, for example 200 px now over 100 px
				// then gives 2x about the midpoint.
				float f1 = f / oldDist;
				matrix.postScale(f1, f1, mid.x, mid.y);
			}
            if (lastPoints != null ) {
                rotation = angle(paramMotionEvent);
                float deltaAngle = rotation - startAngle;
                // Rotation pivots on the view centre, not the finger midpoint; the delta is
                // measured from the angle at pointer-down.
                matrix.postRotate(deltaAngle, localImageView.getMeasuredWidth()/2, localImageView.getMeasuredHeight()/2);
            }
		}
		localImageView.setImageMatrix(matrix);
		// Returning true keeps the later MOVE and UP events coming to this listener.
		return true;
	}
}
