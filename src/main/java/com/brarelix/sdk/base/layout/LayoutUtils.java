/*
 * Reads the top padding of a FrameLayout's single child, and reads or toggles an Activity's
 * full-screen window flag. setFullscreen changes the flag only when the current state differs from
 * the requested one. It then re-reads the window attributes through isFullscreen to confirm that
 * the change took effect.
 */
package com.brarelix.sdk.base.layout;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 布局相关的工具类
 */
public final class LayoutUtils {

	// view相关函数
	/**
	 * 如果唯一的子view是LinearLayout或FrameLayout，则返回该子view的paddingTop值。否则返回-1.
	 */
	public static final int getChildPaddingTop(FrameLayout parent) {
		// -1 is returned for a null parent, for zero or more than one child, or for a single child
		// that is neither a LinearLayout nor a FrameLayout.
		int pd = -1;
		if (parent != null) {
			if (parent.getChildCount() == 1 && parent.getChildAt(0) instanceof LinearLayout) {
				LinearLayout child = (LinearLayout) parent.getChildAt(0);
				if (child != null) {
					pd = child.getPaddingTop();
				}

			} else if (parent.getChildCount() == 1 && parent.getChildAt(0) instanceof FrameLayout) {
				FrameLayout child = (FrameLayout) parent.getChildAt(0);
				if (child != null) {
					pd = child.getPaddingTop();
				}
			}
		}

		return pd;
	}

	// Activity相关函数
	/**
	 * 检查Activity是否全屏.
	 * 
	 * @param activity 需要处理的Activity对象 不能为null.
	 * @return 指定Activity是否全屏显示.
	 */
	public static final boolean isFullscreen(Activity activity) {
		// The activity is dereferenced without a null check, so callers must pass a non-null one.
		WindowManager.LayoutParams wLp = activity.getWindow().getAttributes();
		return LayoutConstants.hasFullscreenFlag(wLp.flags);
	}

	/**
	 * 设置Activity全屏.<br>
	 * 操作指定的Activity为全屏显示，如果操作成功，或者Activity已经是全屏显示，则返回true. <br>
	 * 如果发现，操作后Activity没有进入全屏显示，则返回false.
	 * 
	 * @param activity 需要处理的Activity对象 不能为null.
	 * @return 全屏操作结果，如果成功或者Activity已经是全屏显示，则返回true，否则返回false.
	 */

	public static final boolean setFullscreen(Activity activity, boolean active) {
		// Remains true when no change is needed, for example when active is true and the window is
		// already full screen.
		boolean result = true;
		if (activity != null) {
			if (active) {
				// 把activity设置为全屏
				if (!isFullscreen(activity)) {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					result = isFullscreen(activity);
				}
				// 检测是否已经是全屏显示
			} else if (isFullscreen(activity)) {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				result = !isFullscreen(activity);
			}
		} else {
			// A null activity always yields false, whatever the value of active.
			result = false;
		}
		return result;
	}
}
