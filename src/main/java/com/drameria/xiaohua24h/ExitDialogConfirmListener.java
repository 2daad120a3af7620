/*
 * Confirms the exit dialog. It dismisses the dialog before finishing MainActivity, so the dialog
 * does not outlive the activity's window.
 */
package com.drameria.xiaohua24h;

final class ExitDialogConfirmListener implements android.view.View.OnClickListener
{
	private final MessageDialog dialog;
	final com.drameria.xiaohua24h.MainActivity activity;

	ExitDialogConfirmListener(com.drameria.xiaohua24h.MainActivity activity, MessageDialog messagedialog)
	{
		this.activity = activity;
		dialog = messagedialog;
	}

	@Override
	public final void onClick(android.view.View view)
	{
		dialog.dismiss();
		activity.finish();
	}
}
