/*
 * Runs on the UI thread when the password request returns no result: it shows an error toast and
 * hides the loading bar that ModifyPwdClickListener showed.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class ModifyPwdFailRunnable implements java.lang.Runnable
{
	final com.drameria.xiaohua24h.ModifyPwdRunnable pwdRunnable;

	ModifyPwdFailRunnable(com.drameria.xiaohua24h.ModifyPwdRunnable runnable)
	{
		this.pwdRunnable = runnable;
	}

	@Override
	public final void run()
	{
		Toast.makeText(pwdRunnable.clickListener.activity, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
		pwdRunnable.clickListener.activity.loadingBar.setVisibility(View.GONE);
	}
}
