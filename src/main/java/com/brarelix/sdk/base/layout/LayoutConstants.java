/*
 * Holds shared LayoutParams objects for the four common width and height combinations, plus two
 * helpers: one tests the full-screen window flag and the other detaches a view from its parent.
 * Each constant is a single static instance, so every view given one shares that same object, and
 * changing its fields affects all of them.
 */
package com.brarelix.sdk.base.layout;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 常用的View，LayoutParams常数.
 * 
 * <br>
 * width,height.
 */
public final class LayoutConstants {
	/**
	 * 宽度对于父亲控件，高度按包裹内容.<br>
	 * 长宽值为(MATCH_PARENT,WRAP_CONTENT).
	 */
	public static final ViewGroup.LayoutParams fillWidthWrapHeight = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	/**
	 * 宽高都对于父亲控件满屏显示.<br>
	 * 长宽值为(MATCH_PARENT,MATCH_PARENT).
	 */
	public static final ViewGroup.LayoutParams fillParent = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	
	/**
	 * 宽高都按内容进行包装显示.<br>
	 * 长宽值为(WRAP_CONTENT,WRAP_CONTENT).
	 */
	public static final ViewGroup.LayoutParams wrapContent = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	/**
	 * 宽度按包裹内容，高度对于父亲控件.<br>
	 * 长宽值为(WRAP_CONTENT,MATCH_PARENT).
	 */
	public static final ViewGroup.LayoutParams wrapWidthFillHeight = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

	/**
	 * 检查参数是否为全屏标记. 
	 */
	public static final boolean hasFullscreenFlag(int flags) {
		// Masks out every other bit: for example, flags containing FLAG_FULLSCREEN plus other bits
		// give true, and flags of 0 give false.
		return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}

	/**
	 * 把此view从它的父亲容器中移除.<br>
	 * 如果view没有父亲容器，那么不进行此操作，并且返回false.<br>
	 * 
	 * @param theView
	 *            被操作的view.
	 * @return 是否已经从父亲节点中移除，如果view有父亲节点并且移除成功，那么返回true，否则返回false.
	 */
	public static final boolean removeFromParent(View theView) {
		// Stays false for a null view, a view with no parent, or a parent that is not a ViewGroup;
		// nothing is changed in those cases.
		boolean res = false;
		boolean actionDo = false;

		if (theView != null && theView.getParent() != null && theView.getParent() instanceof ViewGroup) {

			ViewGroup vg = (ViewGroup) theView.getParent();
			vg.removeView(theView);

			actionDo = true;
		}

		if (actionDo) {
			// Success is checked after removal by re-reading the parent instead of being assumed.
			res = theView.getParent() == null;
		}

		return res;
	}
}
