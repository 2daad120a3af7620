/*
 * Click handler for ModifyPwdActivity's message dialog. It calls hide rather than dismiss, so the
 * same dialog object can be shown again.
 */
package com.drameria.xiaohua24h;

final class HideDialogClickListener implements android.view.View.OnClickListener
{
	private final MessageDialog dialog;
	final ModifyPwdActivity activity;

	HideDialogClickListener(ModifyPwdActivity modifypwdactivity, MessageDialog messagedialog)
	{
		activity = modifypwdactivity;
		dialog = messagedialog;
	}

	@Override
	public final void onClick(android.view.View view)
	{
		dialog.hide();
	}
}
