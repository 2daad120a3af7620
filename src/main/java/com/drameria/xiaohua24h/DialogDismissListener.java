/*
 * Click handler that dismisses the given MessageDialog and leaves MainActivity open, unlike
 * ExitDialogConfirmListener, which also finishes it.
 */
package com.drameria.xiaohua24h;

final class DialogDismissListener implements android.view.View.OnClickListener
{
	private final MessageDialog dialog;
	final com.drameria.xiaohua24h.MainActivity activity;

	DialogDismissListener(com.drameria.xiaohua24h.MainActivity activity, MessageDialog messagedialog)
	{
		this.activity = activity;
		dialog = messagedialog;
	}

	@Override
	public final void onClick(android.view.View view)
	{
		dialog.dismiss();
	}
}
