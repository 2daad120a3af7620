/*
 * Fetches one city's weather on a worker thread and hands it to ShowWeatherRunnable on the UI
 * thread. The city is saved as weather_city before the query, so it stays stored even when the
 * query throws; that failure sets weatherBean to null.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.service.WeatherService;

final class LoadWeatherTask implements Runnable {
    final IndexActivity activity;
    private final String city;

    LoadWeatherTask(IndexActivity activity, String city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public final void run() {
        if (activity.dataService == null) {
            activity.dataService = new WeatherService();
        }
        try {
            activity.preferences.edit().putString("weather_city", city).commit();
            activity.weatherBean = WeatherService.queryWeather(city);
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.weatherBean = null;
        }
        // A failed fetch leaves no forecast, and ShowWeatherRunnable then clears the earlier city's.
        activity.runOnUiThread(new ShowWeatherRunnable(this,city));
    }
}
