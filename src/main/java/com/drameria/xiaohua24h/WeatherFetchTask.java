package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.service.WeatherService;

final class WeatherFetchTask implements Runnable {
	
	private final String city;
	
	final WeatherQueryActivity activity;
	
	WeatherFetchTask(WeatherQueryActivity activity, String city){
		this.activity = activity;
		this.city = city;
	}

	@Override
	public final void run() {

		if (activity.weatherService == null) {
			activity.weatherService = new WeatherService();
		}

		// On failure, weatherBean is cleared, so the updater shows the error tip. It still runs and
		// closes the dialog.
		try {
			activity.weatherBean = WeatherService
					.queryWeather(city);
		} catch (Exception e) {
			e.printStackTrace();
			activity.weatherBean = null;
		}

		activity.runOnUiThread(new WeatherResultUpdater(this));
	}
}
