/*
 * Click handler that calls hide on ActivityDetailActivity's dialog, which leaves the dialog object
 * in place so it can be shown again.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ActivityDetailCloseListener implements View.OnClickListener {

	final ActivityDetailActivity activity;
	
	ActivityDetailCloseListener(ActivityDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.dialog.hide();
	}
}
