/*
 * Click handler that hides LoginActivity's dialog with hide, not dismiss, so it can be shown again
 * later.
 */
package com.drameria.xiaohua24h;

final class HideLoginViewClickListener implements android.view.View.OnClickListener
{
	final com.drameria.xiaohua24h.LoginActivity activity;

	HideLoginViewClickListener(com.drameria.xiaohua24h.LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View view)
	{
		activity.dialog.hide();
	}
}
