package com.drameria.xiaohua24h;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the index screen. It returns false, so the touch is never consumed and the
 * view's own handling still runs.
 */
final class IndexTouchListener implements android.view.View.OnTouchListener {

	final IndexActivity activity;
	IndexTouchListener(IndexActivity indexActivity) {
		this.activity = indexActivity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
