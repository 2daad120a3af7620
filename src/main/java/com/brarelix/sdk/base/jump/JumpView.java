/*
 * A full-screen FrameLayout overlay for an activity. attach adds it over the content; show makes
 * it visible, takes focus and tells the listener. The back key or dismiss removes it and tells the
 * listener again. The listener is optional and is also read by subclasses, so it must be set
 * before show for the show callback to arrive.
 */
package com.brarelix.sdk.base.jump;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarelix.sdk.base.layout.LayoutConstants;
import com.brarelix.sdk.base.layout.ViewAttachUtils;

/**
 * 跳转View，覆盖在Activity之上显示，关闭时从界面移除.
 */
public class JumpView extends FrameLayout {

	protected JumpViewListener listener;

	/**
	 * Focusable so that the back key dismisses it; FtActivity turns this off and handles back
	 * itself.
	 */
	public JumpView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public final void setListener(JumpViewListener l) {
		listener = l;
	}

	/**
	 * Adds this view over the whole content of the activity; false when it got no parent.
	 */
	public final boolean attach(Activity activity) {
		return ViewAttachUtils.addViewToActivity(this, activity, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void show() {
		setVisibility(VISIBLE);
		// Focus is needed for onKeyDown to get the back key; the constructor made the view
		// focusable in touch mode so this works on touch screens.
		requestFocus();
		if (listener != null) {
			listener.onJumpViewShow(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		}
		// Every other key gets the default FrameLayout handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Removes the view from its parent, then tells the listener.
	 */
	public void dismiss() {
		// Removing first means the listener sees the view already detached. Each call to dismiss
		// notifies the listener again.
		LayoutConstants.removeFromParent(this);
		if (listener != null) {
			listener.onJumpViewDismiss(this);
		}
	}
}
