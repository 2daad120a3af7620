/*
 * Click handler on the login screen that starts RegisterActivity through an explicit intent;
 * LoginActivity is not finished.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;

final class OpenRegisterClickListener implements android.view.View.OnClickListener
{
	final com.drameria.xiaohua24h.LoginActivity activity;

	OpenRegisterClickListener(com.drameria.xiaohua24h.LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View view)
	{
		Intent intent;
		intent = new Intent();
		intent.setClass(activity, RegisterActivity.class);
		activity.startActivity(intent);
	}
}
