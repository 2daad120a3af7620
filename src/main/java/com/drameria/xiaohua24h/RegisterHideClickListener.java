/*
 * Hides the registration screen's dialog on tap; hide keeps the dialog object so it can be shown
 * again.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class RegisterHideClickListener implements View.OnClickListener {
	final RegisterActivity activity;
	
	RegisterHideClickListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.dialog.hide();
	}
}
