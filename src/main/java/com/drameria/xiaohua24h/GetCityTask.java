/*
 * Finds the device's city in the background and then loads its weather. doInBackground gets a
 * location from a LocationHelper built with 1 and maps its address to a city name through
 * IndexActivity.matchCity; an exception or a null location gives null. onPostExecute stores only a
 * non-blank name in cityName but calls loadWeather every time, so a failed lookup reloads the
 * previous city's weather.
 */
package com.drameria.xiaohua24h;

import android.os.AsyncTask;

import com.drameria.location.LocationHelper;
import com.drameria.location.LocationInfo;

final class GetCityTask extends AsyncTask {
    final IndexActivity activity;

    GetCityTask(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadCityName();
    }

    private String loadCityName() {
        LocationInfo loc = null;
        try {
            loc = new LocationHelper(activity, 1).getLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (loc != null) {
            return IndexActivity.matchCity(activity, loc.address);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String city = (String) result;
        if (city != null && !city.trim().equals("")) {
            activity.cityName = city;
        }
        activity.loadWeather(activity.cityName);
        super.onPostExecute(city);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
