package com.drameria.xiaohua24h;

import android.view.View;

/**
 * Runs when the status is not "1". It shows the message from the response's message field and hides the
 * loading layout.
 */
final class LoginSuccessUi implements Runnable {

	final LoginRequestThread loginThread;

	LoginSuccessUi(LoginRequestThread l) {
		this.loginThread = l;
	}

	@Override
	public void run() {
		loginThread.clickListener.activity.showMessageDialog(loginThread.response.getMessage().trim());
		loginThread.clickListener.activity.loadingLayout.setVisibility(View.GONE);
	}
}
