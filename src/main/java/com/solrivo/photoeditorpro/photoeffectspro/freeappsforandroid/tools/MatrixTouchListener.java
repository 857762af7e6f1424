/*
 * Turns touches on an image view into pan, pinch-zoom and twist-rotate changes to the shared
 * ToolsEdit.imageMatrix. Each event is logged, then a small state machine picks the gesture. One
 * finger down starts a drag, a second finger far enough away starts a zoom, and any finger lifted
 * ends both. On each move the matrix is rebuilt from savedMatrix plus the offset, scale or
 * rotation measured since the gesture began, so changes never pile up across events. The result is
 * pushed to the view with setImageMatrix.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class MatrixTouchListener implements View.OnTouchListener {
  // these matrices will be used to move and zoom image
  private Matrix matrix = new Matrix();
  /**
   * Snapshot of the matrix at gesture start; every move restarts from it.
   */
  private Matrix savedMatrix = new Matrix();

  // we can be in one of these 3 states
  private static final int NONE = 0;
  private static final int DRAG = 1;
  private static final int ZOOM = 2;
  private int mode = NONE;
  
  // remember some things for zooming
  private PointF startPoint = new PointF();
  private PointF midPoint = new PointF();
  /**
   * Finger spacing when zoom began, used as the divisor for the scale factor.
   */
  private float oldDistance = 1F;
  /**
   * Angle of the finger line at the second touch-down; rotation is measured relative to it.
   */
  private float startAngle = 0;
  private float rotationAngle = 0;
  /**
   * Stays null until the first second-finger touch. After that only its null check is used, to
   * gate rotation.
   */
  private float[] touchCoords = null;
  
  /**
   * Angle in degrees of the line from pointer 1 to pointer 0. Because it comes from atan2 it lies
   * between -180 and 180, and it needs two pointers.
   */
  private float getRotationDegrees(MotionEvent event) {
    double delta_x = (event.getX(0) - event.getX(1));
    double delta_y = (event.getY(0) - event.getY(1));
    double radians = Math.atan2(delta_y, delta_x);
    return (float) Math.toDegrees(radians);
  }
  
  /**
   * Writes the average of the first two pointers' positions into point, reusing that object.
   */
  private void setMidPoint(PointF point, MotionEvent event) {
    float x = event.getX(0) + event.getX(1);
    float y = event.getY(0) + event.getY(1);
    point.set(x / 2, y / 2);
  }

  /**
   * Distance between the first two pointers; fingers at (0,0) and (30,40) give 50.
   */
  private float spacing(MotionEvent event) {
    float x = event.getX(0) - event.getX(1);
    float y = event.getY(0) - event.getY(1);
    return FloatMath.sqrt(x * x + y * y);
  }
  
  /**
   * Writes one debug line per event naming the action, the pointer id for pointer down or up, and
   * each pointer's id and position.
   */
  private void logEvent(MotionEvent rawEvent) {
    String[] names = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
        "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
    StringBuilder sb = new StringBuilder();
    int action = rawEvent.getAction();
    int actionCode = action & MotionEvent.ACTION_MASK;
    sb.append("event ACTION_").append(names[actionCode]);
    if (actionCode == MotionEvent.ACTION_POINTER_DOWN
        || actionCode == MotionEvent.ACTION_POINTER_UP) {
      sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
      sb.append(")");
    }
    sb.append("[");
    for (int i = 0; i < rawEvent.getPointerCount(); i++) {
      sb.append("#").append(i);
      sb.append("(pid ").append(rawEvent.getPointerId(i));
      sb.append(")=").append((int) rawEvent.getX(i));
      sb.append(",").append((int) rawEvent.getY(i));
      if (i + 1 < rawEvent.getPointerCount())
        sb.append(";");
    }
    sb.append("]");
    Log.d("", sb.toString());
  }

  @Override
  public boolean onTouch(View v, MotionEvent rawEvent) {
    ImageView view = (ImageView) v;
    // Works on the editor's static matrix, so the transform persists across touches and is shared
    // with the editor.
    matrix = ToolsEdit.imageMatrix;
    logEvent(rawEvent);
    
    // handle touch events here
    switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
      savedMatrix.set(matrix);
      startPoint.set(rawEvent.getX(), rawEvent.getY());
      Log.d("", "mode=DRAG" ); //write to LogCat
      mode = DRAG;
      break;
    case MotionEvent.ACTION_POINTER_DOWN:
      oldDistance = spacing(rawEvent);
      // Fingers closer than 10 px leave the mode unchanged, avoiding huge scale jumps from a tiny
      // divisor.
      if (oldDistance > 10f) {
        savedMatrix.set(matrix);
        setMidPoint(midPoint, rawEvent);
        mode = ZOOM;
      }
      touchCoords = new float[4];
      touchCoords[0] = rawEvent.getX(0);
      touchCoords[1] = rawEvent.getX(1);
      touchCoords[2] = rawEvent.getY(0);
      touchCoords[3] = rawEvent.getY(1);
      startAngle = getRotationDegrees(rawEvent);
      break;
    case MotionEvent.ACTION_UP:
    // Lifting any finger ends the gesture. The remaining finger does not drag again until a fresh
    // ACTION_DOWN.
    case MotionEvent.ACTION_POINTER_UP:
      mode = NONE;
      Log.d("", "mode=NONE" );
      break;
    case MotionEvent.ACTION_MOVE:
      if (mode == DRAG) {
        matrix.set(savedMatrix);
        matrix.postTranslate(rawEvent.getX() - startPoint.x,
            rawEvent.getY() - startPoint.y);
      } else if (mode == ZOOM) {
        
        if (rawEvent.getPointerCount() == 2) {
          float newDistance = spacing(rawEvent);
          matrix.set(savedMatrix);
          if (newDistance > 10f) {
            // Example: fingers 100 px apart at the start and 150 now give scale 1.5 about the
            // starting midpoint.
            float scale = (newDistance / oldDistance);
            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
          }
          if (touchCoords != null) {
            rotationAngle = getRotationDegrees(rawEvent);
            float rotateBy = rotationAngle - startAngle;
            // Rotation pivots on the view's centre, not the finger midpoint, by the angle change
            // since the second finger went down; a change from 30 to 75 degrees rotates by 45.
            matrix.postRotate(rotateBy, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
          }
        }
      }
      break;
    }

    // Applied on every event, including down and up, so the view always shows the shared matrix.
    view.setImageMatrix(matrix);

    // Consuming every event, including ACTION_DOWN, keeps later move and up events coming to this
    // listener.
    return true;
  }
}
