package com.brarelix.sdk.base.layout;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public final class ActivityViews {
	/**
	 * 获取指定Activity的主框架.<br>
	 * 
	 * @param activity 需要的父亲Activity，不能为null.
	 * @return 返回指定activity的根框架.
	 */
	public static final FrameLayout getDecorFrame(Activity activity) {
		// Null when the activity or its window is null, or the decor view is not a FrameLayout.
		FrameLayout decorFrame = null;
		if (activity != null) {
			Window wind = activity.getWindow();
			if (wind != null) {
				View parent = wind.getDecorView();
				if (parent instanceof FrameLayout) {
					decorFrame = (FrameLayout) parent;
				}
			}
		}
		return decorFrame;
	}

	/**
	 * 找出视图对应的根节点.<br>
	 * 也就是通过调用此view.getParent()方法，最终获取到的FrameLayout.<br>
	 * 
	 * @param view 需要操作的View，不能为null.
	 * @return 返回指定view的根FrameLayout节点.
	 */
	public static final FrameLayout findRootFrame(View view) {
		FrameLayout disFrame = null;
		if (view != null) {
			// 优先检索方式.
			if (view.getContext() != null && view.getContext() instanceof Activity) {
				Activity activity = (Activity) view.getContext();
				disFrame = getDecorFrame(activity);
				if (disFrame != null) {
					return disFrame;
				}
			}

			// 再次检索备用
			View rootView = view.getRootView();
			if (rootView != null) {
				if (rootView instanceof FrameLayout) {
					if (rootView.getClass() != null) {
						if (rootView.getClass().getName() != null) {
							// The fallback accepts only the decor view's class name, on old, 6.0 or newer
							// platforms; a root of any other class leaves the result null.
							if (rootView.getClass().getName()
									.equals("com.android.internal.policy.impl.PhoneWindow$DecorView")
									|| rootView.getClass().getName().equals("com.android.internal.policy.PhoneWindow$DecorView")
									|| rootView.getClass().getName().equals("com.android.internal.policy.DecorView")) {
								disFrame = (FrameLayout) rootView;
							}
						}
					}
				}
			}
		}

		return disFrame;
	}
}
