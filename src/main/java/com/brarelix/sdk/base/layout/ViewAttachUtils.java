package com.brarelix.sdk.base.layout;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 控件显示操作实现类.<br>
 */
public final class ViewAttachUtils {
	/**
	 * 在指定的Activity中添加一个view.<br>
	 * 调用此方法，会在指定Activity的中添加一个view对象，并且布置View的时候，使用指定LayoutParams布局.<br>
	 * 
	 * @param view 需要添加到Activity的view.
	 * @param activity 需要操作的Activity.
	 * @param params 布局要使用的LayoutParams对象.
	 * @return 包装是否成功，如果成功，那么就使view有了父框.
	 */
	public static final boolean addViewToActivity(View view, Activity activity, FrameLayout.LayoutParams params) {
		// False for any null argument.
		boolean pktView = false;

		if (view != null && activity != null && params != null) {
			activity.addContentView(view, params);
			// Success is judged by whether the view now has a parent, not by the call returning.
			pktView = view.getParent() != null;
		}

		return pktView;
	}

}
