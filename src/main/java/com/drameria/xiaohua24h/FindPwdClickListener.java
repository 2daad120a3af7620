/*
 * Submit handler for the password-recovery screen. It reads and trims the email field, hides the
 * soft keyboard, then validates the address before starting a FindPwdTask on a new thread.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class FindPwdClickListener implements OnClickListener {
	
	final FindPwdActivity activity;
	
	FindPwdClickListener(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// loadingLayout is shown first and hidden again on each validation failure.
		activity.loadingLayout.setVisibility(View.VISIBLE);
		String email = this.activity.emailEdit.getText().toString().trim();
		InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(this.activity.emailEdit.getWindowToken(), 0);

		// A blank or whitespace-only email ends here with a toast asking for the information to be
		// filled in completely.
		if (email.equals(""))
		{
			Toast.makeText(this.activity, "请把信息填写完整！", Toast.LENGTH_SHORT)
					.show();
			this.activity.loadingLayout.setVisibility(View.GONE);
		}
		else
		{
			// Only an address accepted by FindPwdActivity.isValidEmail starts the task; on that
			// path this listener leaves the loading layout visible and does not hide it.
			if (FindPwdActivity.isValidEmail(email))
			{
				new Thread(new FindPwdTask(this, email)).start();
			}
			else
			{
				Toast.makeText(this.activity, "邮箱格式不正确，请重试！",
						Toast.LENGTH_SHORT).show();
				this.activity.loadingLayout.setVisibility(View.GONE);
			}
		}
	}
}
