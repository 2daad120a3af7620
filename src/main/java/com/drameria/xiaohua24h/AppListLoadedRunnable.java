package com.drameria.xiaohua24h;

/**
 * UI-thread step after loading. It sets the adapter only when a list exists and always hides the
 * loading bar.
 */
final class AppListLoadedRunnable implements java.lang.Runnable
{
	final LoadAppListThread loadThread;

	AppListLoadedRunnable(LoadAppListThread thread)
	{
		this.loadThread = (LoadAppListThread)thread;
	}

	@Override
	public final void run()
	{
		if (loadThread.activity.apps != null)
			loadThread.activity.appListView.setAdapter(new AppListAdapter(loadThread.activity, loadThread.activity, loadThread.activity.appListView, loadThread.activity.apps));
		loadThread.activity.loadingBar.setVisibility(8);
	}
}
