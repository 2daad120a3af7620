/*
 * Callbacks a JumpView sends to its owner: show and dismiss, and the page start, finish and 0–100
 * progress events from JumpWebView.
 */
package com.brarelix.sdk.base.jump;

/**
 * 跳转View的状态监听.
 */
public interface JumpViewListener {
	void onJumpViewShow(JumpView view);

	void onJumpViewDismiss(JumpView view);

	void onJumpViewLoadStarted(JumpView view);

	void onJumpViewLoadFinished(JumpView view);

	void onJumpViewLoadProgressChanged(JumpView view, int progress);
}
