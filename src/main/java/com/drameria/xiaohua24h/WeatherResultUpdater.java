/*
 * UI-thread end of a weather fetch: shows the weather when a bean arrived, otherwise the error
 * tip, and dismisses the progress dialog in both cases.
 */
package com.drameria.xiaohua24h;

final class WeatherResultUpdater implements Runnable {

	final WeatherFetchTask task;
	
	WeatherResultUpdater(WeatherFetchTask task){
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.activity.weatherBean != null) {
			task.activity.showWeather(task.activity.weatherBean);
		} else {
			task.activity.showToast(task.activity.getString(R.string.get_weather_error_tip));
		}

		// 关闭提示框
		task.activity.progressDialog.dismiss();		
	}
}
