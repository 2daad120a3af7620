/*
 * Click handler that closes ModifyPwdActivity by calling finish.
 */
package com.drameria.xiaohua24h;

final class ModifyPwdFinishListener implements android.view.View.OnClickListener
{
	final ModifyPwdActivity activity;

	ModifyPwdFinishListener(ModifyPwdActivity modifypwdactivity)
	{
		activity = modifypwdactivity;
	}

	@Override
	public final void onClick(android.view.View view)
	{
		activity.finish();
	}
}
