/*
 * Handles the change-password button. It shows the loading bar, reads the stored user name and the
 * trimmed old and new passwords, and hides the keyboard. It then checks in order that a user is
 * logged in, no field is empty and both new entries match. Each failed check shows a toast and
 * hides the bar again. Only when all pass does ModifyPwdRunnable start on a new thread, whose UI
 * runnables hide the bar later.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class ModifyPwdClickListener implements android.view.View.OnClickListener
{
	final ModifyPwdActivity activity;

	ModifyPwdClickListener(ModifyPwdActivity modifypwdactivity)
	{
		activity = modifypwdactivity;
	}

	@Override
	public final void onClick(android.view.View view)
	{
		activity.loadingBar.setVisibility(View.VISIBLE);
		// With an empty default, a missing "user_name" fails the first check the same way an empty
		// stored name does.
		String username = activity.prefs.getString("user_name", "");
		String oldpwd = activity.oldPwdInput.getText().toString().trim();
		String newpwd = activity.newPwdInput.getText().toString().trim();
		((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.confirmPwdInput.getWindowToken(), 0);
		if (username == null || username.equals(""))
		{
			Toast.makeText(activity, "\u8BF7\u5148\u767B\u9646\u540E\u518D\u4FEE\u6539\u5BC6\u7801\uFF01", Toast.LENGTH_SHORT).show();
			activity.loadingBar.setVisibility(View.GONE);
		} else
		if (oldpwd.equals("") || newpwd.trim().equals("") || activity.confirmPwdInput.getText().toString().trim().equals(""))
		{
			Toast.makeText(activity, "\u4FE1\u606F\u4E0D\u80FD\u4E3A\u7A7A\uFF0C\u8BF7\u586B\u5199\u5B8C\u6574\uFF01", Toast.LENGTH_SHORT).show();
			activity.loadingBar.setVisibility(View.GONE);
		} else
		if (!newpwd.equals(activity.confirmPwdInput.getText().toString().trim()))
		{
			Toast.makeText(activity, "\u4E24\u6B21\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", Toast.LENGTH_SHORT).show();
			activity.loadingBar.setVisibility(View.GONE);
		} else
		{
			(new Thread(new ModifyPwdRunnable(this, username, oldpwd, newpwd))).start();
		}
	}
}
