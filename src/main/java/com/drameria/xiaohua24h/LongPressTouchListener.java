/*
 * Detects long presses on a view. A touch-down schedules LongPressMenuRunnable after the system
 * long-press timeout, and lifting or moving beyond the touch slop cancels it. Every branch returns
 * false, so the view still handles the touch itself.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.drameria.xiaohua24h.cache.ShareDialogs;

final class LongPressTouchListener implements View.OnTouchListener {
	boolean longPressTriggered;
	Runnable pendingLongPress;
	final WebContextMenuHelper helper;
	private final Activity activity;

	LongPressTouchListener(WebContextMenuHelper helper, Activity activity) {
		this.helper = helper;
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			// One runnable is created and reused, so removeCallbacks cancels the same instance
			// that was posted.
			if (this.pendingLongPress == null) {
				this.pendingLongPress = new LongPressMenuRunnable(this, activity);
			}
			this.longPressTriggered = false;
			v.postDelayed(this.pendingLongPress, (long) ViewConfiguration.getLongPressTimeout());
			return false;
		case MotionEvent.ACTION_UP:
			// If pressShift set menuShown, the touch-up opens the share dialog, then clears the
			// flag.
			if (this.helper.menuShown) {
				ShareDialogs.showTextShareDialog(this.helper.contentActivity, "", "", "");
			}
			this.helper.menuShown = false;
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			if (!(this.longPressTriggered || this.pendingLongPress == null)) {
				v.removeCallbacks(this.pendingLongPress);
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			int x = (int) event.getX();
			int y = (int) event.getY();
			int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
			// Example: width 100, slop 8; x from -8 to 107 stays inside, while x = 108 cancels the
			// pending press.
			boolean outOfBounds = (x < 0 - slop || x >= v.getWidth() + slop || y < 0 - slop
					|| y >= v.getHeight() + slop) ? true : false;
			if (outOfBounds && this.pendingLongPress != null) {
				v.removeCallbacks(this.pendingLongPress);
			}
			break;
		}
		return false;
	}
}
