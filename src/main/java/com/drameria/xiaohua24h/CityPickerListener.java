package com.drameria.xiaohua24h;

import android.content.DialogInterface;
import android.text.Html;

final class CityPickerListener implements DialogInterface.OnClickListener {
    final IndexActivity activity;
    private final String[] cityNames;

    CityPickerListener(IndexActivity activity, String[] cityNames) {
        this.activity = activity;
        this.cityNames = cityNames;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The index and the name are saved in separate commits; the weather of the picked city is
        // then loaded.
        activity.preferences.edit().putInt("weather_city_index", which).commit();
        activity.cityName = cityNames[which];
        activity.preferences.edit().putString("weather_city", activity.cityName).commit();
        activity.cityChooser.setText(Html.fromHtml("<font color=\"#1E90FF\"><u>" + activity.cityName + "</u></font>"));
        dialog.dismiss();
        activity.loadWeather(activity.cityName);
    }
}
