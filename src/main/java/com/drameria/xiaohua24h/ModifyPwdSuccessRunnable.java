/*
 * UI-thread step after a non-null password change result: it shows the server's message in a tip
 * dialog and hides the loading bar. It relies on ModifyPwdRunnable having checked result for null
 * before posting it.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ModifyPwdSuccessRunnable implements java.lang.Runnable
{
	final com.drameria.xiaohua24h.ModifyPwdRunnable pwdRunnable;

	ModifyPwdSuccessRunnable(com.drameria.xiaohua24h.ModifyPwdRunnable runnable)
	{
		this.pwdRunnable = runnable;
	}

	@Override
	public final void run()
	{
		// Passes the trimmed message text of the result to showTipDialog.
		ModifyPwdActivity.showTipDialog(pwdRunnable.clickListener.activity, pwdRunnable.result.getMessage().trim());
		pwdRunnable.clickListener.activity.loadingBar.setVisibility(View.GONE);
	}
}
