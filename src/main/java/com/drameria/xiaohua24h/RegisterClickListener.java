/*
 * Validates the registration form and, if it passes, sends the trimmed email and password to
 * RegisterRequestTask on a new thread.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;
	
	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The progress layout is shown first, so every rejecting branch below must hide it again
		// before returning.
		this.activity.progressLayout.setVisibility(View.VISIBLE);
		final String userName = this.activity.emailInput.getText().toString().trim();
		final String pwd = this.activity.passwordInput.getText().toString().trim();	
		
		InputMethodManager imm = 
			(InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.activity.confirmInput.getWindowToken(), 0);
		
		// Checks run in order: empty fields, mismatch, email format, then length, and only the
		// first failing one is reported.
		if (userName.equals("") || pwd.trim().equals("") || this.activity.confirmInput.getText().toString().trim().equals("")) {
			Toast.makeText(this.activity, "信息不能为空，请填写完整！", Toast.LENGTH_SHORT).show();
			this.activity.progressLayout.setVisibility(View.GONE);
			return;
		} else if (!pwd.equals(this.activity.confirmInput.getText().toString().trim())) {
			Toast.makeText(this.activity, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
			this.activity.progressLayout.setVisibility(View.GONE);
			return;
		} else if (!RegisterActivity.isValidEmail(userName)) {
			Toast.makeText(this.activity, "邮箱格式不正确，请输入有效邮箱！", Toast.LENGTH_SHORT).show();
			this.activity.progressLayout.setVisibility(View.GONE);
			return;
		} else if (this.activity.confirmInput.length() < 6) {
			Toast.makeText(this.activity, "密码太短，请重新输入！", Toast.LENGTH_SHORT).show();
			this.activity.progressLayout.setVisibility(View.GONE);
			return;
	    }
		
		// Progress stays visible until a result task hides it or the activity finishes on success.
		new Thread(new RegisterRequestTask(this, userName, pwd)).start();
		
	}
}
