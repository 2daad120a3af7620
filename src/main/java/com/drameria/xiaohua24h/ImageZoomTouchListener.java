/*
 * Touch handler that pans and pinch-zooms a gallery ImageView through its image matrix. Each event
 * rebuilds currentMatrix from startMatrix according to mode (0 none, 1 drag, 2 pinch), then
 * applies it unless both scales have fallen to 1 or below. It shares the activity's flingLocked
 * flag: pinching sets it, snapping back clears it, and one-finger drags pan only while it is set.
 */
package com.drameria.xiaohua24h;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

final class ImageZoomTouchListener implements OnTouchListener {
	/**
	 * Captured at the first ACTION_DOWN only, and restored whenever the zoom drops to scale 1 or
	 * below.
	 */
	Matrix initialMatrix;

	Matrix currentMatrix;
	/**
	 * Matrix at the start of the current drag or pinch; every move recomputes from it, so
	 * successive moves do not compound.
	 */
	Matrix startMatrix;

	int mode;

	PointF startPoint;
	PointF midPoint;
	float oldDist;

	long downTime;

	private boolean unusedFlag;

	private boolean firstTouch;

	final DetailGalleryActivity activity;

	ImageZoomTouchListener(DetailGalleryActivity activity) {
		this.activity = activity;
		this.currentMatrix = new Matrix();
		this.startMatrix = new Matrix();
		this.mode = 0;
		this.startPoint = new PointF();
		this.midPoint = new PointF();
		this.oldDist = 1.0f;
		this.firstTouch = true;
		this.unusedFlag = false;
		this.initialMatrix = new Matrix();
		this.downTime = 0L;
	}

	/**
	 * Straight-line distance between pointers 0 and 1; the event must carry at least two pointers.
	 */
	private static float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		ImageView imageView = (ImageView) view;
		// setImageMatrix only takes effect in MATRIX scale mode, so it is forced on every event.
		imageView.setScaleType(ScaleType.MATRIX);

		// Text description of the event; built but not used afterwards
		String[] actionNames = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder description = new StringBuilder();
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		description.append("event ACTION_").append(actionNames[actionCode]);
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP)
		{
			description.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
			description.append(")");
		}
		description.append("[");
		for (int i = 0; i < event.getPointerCount(); i++)
		{
			description.append("#").append(i);
			description.append("(pid ").append(event.getPointerId(i));
			description.append(")=").append((int) event.getX(i));
			description.append(",").append((int) event.getY(i));
			if (i + 1 < event.getPointerCount())
			{
				description.append(";");
			}
		}
		description.append("]");
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			if (firstTouch)
			{
				this.initialMatrix.set(imageView.getImageMatrix());
				firstTouch = false;
			}
			this.currentMatrix.set(imageView.getImageMatrix());
			this.startMatrix.set(this.currentMatrix);
			this.startPoint.set(event.getX(), event.getY());
			this.mode = 1;

			this.downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			this.oldDist = spacing(event);
			// Pinches starting with the fingers 10 px apart or less are ignored and mode keeps its
			// previous value.
			if (this.oldDist > 10.0F)
			{
				this.startMatrix.set(this.currentMatrix);
				this.mode = 2;
				this.midPoint
						.set((event.getX(0) + event.getX(1)) / 2.0F, (event
								.getY(0) + event.getY(1)) / 2.0F);
			}
			break;
		// Lifting any pointer ends the gesture; the finger left down does not pan again until a
		// new ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			this.mode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// A one-finger drag pans only after a pinch has set flingLocked; otherwise the move
			// leaves currentMatrix unchanged.
			if ((this.mode == 1) && (this.activity.flingLocked))
			{
				this.currentMatrix.set(this.startMatrix);
				this.currentMatrix.postTranslate(
						event.getX() - this.startPoint.x, event.getY()
								- this.startPoint.y);
			}
			else if (this.mode == 2)
			{
				// Any pinch move sets the lock, even one that shrinks the image; the scale check
				// after the switch clears it again in that case.
				this.activity.flingLocked = true;

				float newDist = spacing(event);
				if (newDist > 10.0F)
				{
					this.currentMatrix.set(this.startMatrix);
					// Example: fingers 100 px apart at pointer-down and 150 px now give scale 1.5
					// about the midpoint, applied to startMatrix.
					float scale = newDist / this.oldDist;
					this.currentMatrix.postScale(scale, scale,
							this.midPoint.x, this.midPoint.y);
				}
			}
			break;
		default:
			break;
		}
		float[] matrixValues = new float[9];
		this.currentMatrix.getValues(matrixValues);
		// MSCALE_X and MSCALE_Y are the x and y scale. At or below 1 the image snaps back to the
		// initial matrix and flingLocked is cleared.
		if ((matrixValues[Matrix.MSCALE_X] <= 1.0f) && (matrixValues[Matrix.MSCALE_Y] <= 1.0F))
		{
			this.activity.flingLocked = false;
			imageView.setImageMatrix(this.initialMatrix);
		}
		else
		{
			imageView.setImageMatrix(this.currentMatrix);
		}

		return true;
	}
}
