/*
 * Requests the device location in the background through LocationHelper.requestLocation and turns
 * its address into a city name with IndexActivity.matchCity; an exception or a null location gives
 * null. On the UI thread, onPostExecute replaces cityName only with a non-blank name and calls
 * loadWeather either way, so a failed lookup refreshes the weather of the city already set.
 */
package com.drameria.xiaohua24h;

import android.os.AsyncTask;

import com.drameria.location.LocationHelper;
import com.drameria.location.LocationInfo;

final class LocateCityTask extends AsyncTask {
    final IndexActivity activity;

    LocateCityTask(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadCityName();
    }

    private String loadCityName() {
        LocationInfo loc = null;
        try {
            loc = new LocationHelper(activity, 0).requestLocation();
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
