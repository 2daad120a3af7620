/*
 * UI-thread step for a failed login request: it shows an error toast on LoginActivity and hides
 * its loading layout so the user can try again.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class ShowNetworkErrorRunnable implements java.lang.Runnable
{
	final com.drameria.xiaohua24h.LoginRequestThread requestThread;

	ShowNetworkErrorRunnable(com.drameria.xiaohua24h.LoginRequestThread thread)
	{
		this.requestThread = thread;
	}

	@Override
	public final void run()
	{
		Toast.makeText(this.requestThread.clickListener.activity, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
		this.requestThread.clickListener.activity.loadingLayout.setVisibility(View.GONE);
	}
}
