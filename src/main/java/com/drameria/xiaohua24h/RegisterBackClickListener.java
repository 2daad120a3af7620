/*
 * Closes the registration screen by finishing its activity when the back view is tapped.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class RegisterBackClickListener implements View.OnClickListener {
	final RegisterActivity activity;
	
	RegisterBackClickListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
