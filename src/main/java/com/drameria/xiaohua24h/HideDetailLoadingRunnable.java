/*
 * Can run off the UI thread; it only hands HideDetailViewsRunnable to runOnUiThread so that the
 * bars are hidden there.
 */
package com.drameria.xiaohua24h;

final class HideDetailLoadingRunnable implements java.lang.Runnable
{
	final com.drameria.xiaohua24h.MainDetailActivity activity;

	HideDetailLoadingRunnable(com.drameria.xiaohua24h.MainDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.runOnUiThread(new HideDetailViewsRunnable(this));
	}
}
