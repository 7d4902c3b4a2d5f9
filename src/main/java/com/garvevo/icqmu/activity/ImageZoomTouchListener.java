/*
 * Pans and pinch-zooms an ImageView by rewriting its image matrix on each touch event. The first
 * finger down snapshots the matrix the view shows and enters drag mode. A second finger at least
 * 10 px from the first records the spacing and midpoint and enters zoom mode. Each move rebuilds
 * the matrix from the snapshot, so translation and scale are measured from the start of the
 * gesture and do not build up per event. All gesture state lives in this listener's fields, so one
 * instance follows one gesture at a time.
 */
package com.garvevo.icqmu.activity;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageZoomTouchListener implements View.OnTouchListener {

	// These matrices will be used to move and zoom image
	Matrix currentMatrix = new Matrix();
	/**
	 * currentMatrix is the matrix applied to the view; savedMatrix is the snapshot from the start
	 * of a drag or pinch, and every move starts again from it.
	 */
	Matrix savedMatrix = new Matrix();

	// We can be in one of these 3 states
	int mode = NONE;
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	// Remember some things for zooming
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the pinch began; the zoom scale is the new spacing divided by this, e.g.
	 * 200 px growing to 300 px gives 1.5.
	 */
	float oldDist = 1f;

	/**
	 * Straight-line distance between pointers 0 and 1, so the event must carry at least two
	 * pointers.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		ImageView imageView = (ImageView) view;
		String[] eventNames = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder sb = new StringBuilder();
		int actionCode = event.getAction();
		sb.append("event ACTION_")
				.append(eventNames[actionCode & MotionEvent.ACTION_MASK]);
		if ((actionCode & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN
				|| (actionCode & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
			sb.append("(pid ").append(actionCode >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")");
		}
		sb.append("[");
		for (int i = 0; i < event.getPointerCount(); i++) {
			sb.append("#").append(i);
			sb.append("(pid ").append(event.getPointerId(i));
			sb.append(")=").append((int) event.getX(i));
			sb.append(",").append((int) event.getY(i));
			if (i + 1 < event.getPointerCount())
				sb.append(";");
		}
		sb.append("]");
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		// Touch down for first point
		case MotionEvent.ACTION_DOWN:
			// Starting from the matrix the view already shows lets a new drag continue from where
			// the last gesture left the image.
			currentMatrix.set(imageView.getImageMatrix());
			savedMatrix.set(currentMatrix);
			startPoint.set(event.getX(), event.getY());
			mode = DRAG;
			break;

		// Touch down for second point
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Pinches that start with the fingers under 10 px apart are ignored, which keeps a
			// tiny divisor out of the later scale ratio.
			if (oldDist > 10f) {
				savedMatrix.set(currentMatrix);
				
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event
						.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; a finger still down will not drag again until a
			// new ACTION_DOWN arrives.
			mode = NONE;
			break;

		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				// Resets to the snapshot and translates by the total offset from the first touch,
				// not by the delta since the previous event.
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(event.getX() - startPoint.x, event
						.getY()
						- startPoint.y);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					currentMatrix.set(savedMatrix);
					float scale = newDist / oldDist;
					currentMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y);
				}
				
			}
			break;
		}
		// Applied after every event, even ones that changed nothing; returning true consumes the
		// gesture so later MOVE and UP events keep arriving.
		imageView.setImageMatrix(currentMatrix);
		return true;

	}

}
