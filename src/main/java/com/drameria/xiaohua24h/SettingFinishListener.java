/*
 * Close-button handler for SettingActivity; a click finishes the activity and does nothing else.
 */
package com.drameria.xiaohua24h;

import android.view.View;

/**
 * 关闭按钮
 * 
 */
final class SettingFinishListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingFinishListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
