/*
 * Back-button handler for the weather screen; a click only finishes WeatherQueryActivity.
 */
package com.drameria.xiaohua24h;

import android.view.View;

/**
 * 关闭按钮
 * 
 */
final class WeatherBackListener implements View.OnClickListener {
	
	final WeatherQueryActivity activity;
	
	WeatherBackListener(WeatherQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
