/*
 * Handles the login button. It shows the loading layout, hides the keyboard, then checks that
 * account and password are filled and that LoginActivity.isEmail accepts the account. A failed
 * check shows a toast and hides the loading layout again. Otherwise LoginRequestThread sends the
 * request on a new thread.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class LoginClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	LoginClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public final void onClick(View v) {
		// Shown before any check, so every failing branch below has to hide it again.
		activity.loadingLayout.setVisibility(View.VISIBLE);
		
		final String account = activity.accountInput.getText().toString().trim();
		final String password = activity.passwordInput.getText().toString().trim();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
		if(account.equals("")||password.equals("")){
			//弹出提示
			Toast.makeText(activity, "请把信息填写完整！", Toast.LENGTH_SHORT).show();
			activity.loadingLayout.setVisibility(View.GONE);
		}else{
			//验证邮箱格式
			boolean isEmail = LoginActivity.isEmail(account);
			if(isEmail){
				new Thread(new LoginRequestThread(this, account, password)).start();
			}else{
				Toast.makeText(activity, "邮箱格式不正确，请重试！", Toast.LENGTH_SHORT).show();
				activity.loadingLayout.setVisibility(View.GONE);
			}
		}
	}

}
