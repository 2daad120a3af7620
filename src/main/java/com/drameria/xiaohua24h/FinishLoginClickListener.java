/*
 * Click handler that closes LoginActivity by calling finish, returning to the screen beneath it.
 */
package com.drameria.xiaohua24h;

final class FinishLoginClickListener implements android.view.View.OnClickListener
{
	final com.drameria.xiaohua24h.LoginActivity activity;

	FinishLoginClickListener(com.drameria.xiaohua24h.LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View view)
	{
		activity.finish();
	}
}
