package com.drameria.xiaohua24h;

import android.view.View;

/**
 * Runs when the label is not "1". It shows the message from the response's url field and hides the
 * loading layout.
 */
final class LoginSuccessUi implements Runnable {

	final LoginRequestThread loginThread;

	LoginSuccessUi(LoginRequestThread l) {
		this.loginThread = l;
	}

	@Override
	public void run() {
		loginThread.clickListener.activity.showMessageDialog(loginThread.response.getUrl().trim());
		loginThread.clickListener.activity.loadingLayout.setVisibility(View.GONE);
	}
}
