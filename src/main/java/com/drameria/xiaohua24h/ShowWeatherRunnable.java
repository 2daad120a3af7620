package com.drameria.xiaohua24h;

import android.text.Html;

import com.drameria.xiaohua24h.model.ItemListInfo;

final class ShowWeatherRunnable implements Runnable {
    final LoadWeatherTask task;
    private final String city;

    ShowWeatherRunnable(LoadWeatherTask task, String city) {
        this.task = task;
        this.city = city;
    }

    @Override
    public final void run() {
        // With no forecast (a failed fetch), the earlier city's is cleared, so it is not shown under
        // this city's name.
        if (task.activity.weatherBean == null || task.activity.weatherBean.getDays() == null || task.activity.weatherBean.getDays().size() == 0) {
            task.activity.weatherIcon.setImageDrawable(null);
            task.activity.dateTextView.setText("");
            task.activity.tipView.setText("");
            return;
        }
        // Only the first forecast entry is shown.
        ItemListInfo item = (ItemListInfo) task.activity.weatherBean.getDays().get(0);
        // The first element of getIcons() indexes weatherIcons, so it must be in range.
        task.activity.weatherIcon.setImageResource(task.activity.weatherIcons[((Integer) item.getIcons().get(0)).intValue()]);
        task.activity.dateTextView.setText(item.getDate());
        task.activity.tipView.setText(item.getTip());
        task.activity.cityChooser.setText(Html.fromHtml("<font color=\"#1E90FF\"><u>" + city + "</u></font>"));
    }
}
