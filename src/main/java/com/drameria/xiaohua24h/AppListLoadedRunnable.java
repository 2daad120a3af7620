package com.drameria.xiaohua24h;

/**
 * UI-thread step after loading. It sets the adapter only when a list exists, tells of a failed
 * load (no list, or the empty one that a failed fetch or parse gives) and always hides the loading bar.
 */
final class AppListLoadedRunnable implements java.lang.Runnable
{
	final LoadAppListThread loadThread;

	AppListLoadedRunnable(LoadAppListThread thread)
	{
		this.loadThread = thread;
	}

	@Override
	public final void run()
	{
		if (loadThread.activity.apps != null)
			loadThread.activity.appListView.setAdapter(new AppListAdapter(loadThread.activity, loadThread.activity, loadThread.activity.appListView, loadThread.activity.apps));
		if (loadThread.activity.apps == null || loadThread.activity.apps.isEmpty())
			android.widget.Toast.makeText(loadThread.activity, "请求失败，请重试！", android.widget.Toast.LENGTH_SHORT).show();
		loadThread.activity.loadingBar.setVisibility(android.view.View.GONE);
	}
}
