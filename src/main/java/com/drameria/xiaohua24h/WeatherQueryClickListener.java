/*
 * Query-button handler that checks the network first and then the city input. Only when both pass
 * does it save the trimmed text as cityName and call fetchWeather. Either failed check shows a
 * toast and returns without querying.
 */
package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.cache.NetworkUtil;

final class WeatherQueryClickListener implements View.OnClickListener {

	final WeatherQueryActivity activity;
	
	WeatherQueryClickListener(WeatherQueryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			// 错误提示
			activity.showToast(activity.getString(R.string.network_error_tip));
			return;
		}

		String curCity = activity.cityInput.getText().toString();
		if (null == curCity || curCity.length() == 0) {
			activity.showToast(activity.getString(R.string.input_city_tip));
			return;
		}

		activity.cityName = curCity.trim();

		activity.fetchWeather(activity.cityName);
	}
}
