/*
 * Runs on the UI thread, posted by HideDetailLoadingRunnable, and hides both the top and bottom
 * bars of MainDetailActivity. View changes must happen on that thread, hence the two-step
 * hand-off.
 */
package com.drameria.xiaohua24h;

final class HideDetailViewsRunnable implements java.lang.Runnable
{
	final HideDetailLoadingRunnable loadingRunnable;

	HideDetailViewsRunnable(HideDetailLoadingRunnable hidedetailloadingrunnable)
	{
		this.loadingRunnable = hidedetailloadingrunnable;
	}

	@Override
	public final void run()
	{
		loadingRunnable.activity.topBar.setVisibility(android.view.View.GONE);
		loadingRunnable.activity.bottomBar.setVisibility(android.view.View.GONE);
	}
}
