package com.drameria.xiaohua24h;

import java.lang.reflect.Method;

import android.app.Activity;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

final class WebContextMenuHelper {
	boolean menuShown;
	WebView webView;
	final ContentDetailActivity contentActivity;
	private Activity activity;

	/**
	 * Registers the WebView for a context menu and installs the long-press touch listener.
	 */
	public WebContextMenuHelper(ContentDetailActivity parent, Activity activity, WebView wv) {
		this.contentActivity = parent;
		this.webView = wv;
		this.activity = activity;
		this.activity.registerForContextMenu(this.webView);
		wv.requestFocus(View.FOCUS_DOWN);
		wv.setOnTouchListener(new LongPressTouchListener(this, activity));
	}

	// Fallback: dispatches a left shift key press to the WebView.
	private synchronized void sendShiftKey(WebView wv) {
		try {
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(wv);
		} catch (Exception ex) {
		}
	}

	// Enters text selection mode by emulating a held shift key via reflection.
	public final synchronized void pressShift(WebView wv) {
		try {
			this.menuShown = true;
			// The reflective method takes a boolean argument only on API 5 and below. Any
			// reflection failure falls back to a raw key event.
			if (Build.VERSION.SDK_INT <= 5) {
				Method m = WebView.class.getMethod("emulateShiftHeld", new Class[] { Boolean.TYPE });
				Object[] objArr = new Object[] { Boolean.valueOf(false) };
				m.invoke(wv, objArr);
			} else {
				WebView.class.getMethod("emulateShiftHeld", new Class[0]).invoke(wv, new Object[0]);
			}
		} catch (Exception ex) {
			sendShiftKey(wv);
		}
	}
}
