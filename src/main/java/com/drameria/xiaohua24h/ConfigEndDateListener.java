/*
 * Date-picker callback for the end date. It stores the chosen date in the activity's year, month
 * and day fields and shows it as year-month-day in the end-date view; the start-date listener
 * writes the same three fields.
 */
package com.drameria.xiaohua24h;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ConfigEndDateListener implements DatePickerDialog.OnDateSetListener {

	final LixianDownloadConfigActivity activity;
	ConfigEndDateListener(LixianDownloadConfigActivity lixianDownloadConfigActivity) {
		this.activity = lixianDownloadConfigActivity;
	}

	@Override
	public final void onDateSet(DatePicker view, int y, int m, int d) {
		activity.year = y;
		// DatePicker months count from 0, so picking March gives m = 2, which is stored and shown
		// as 3, with no zero padding (…-3-5).
		activity.month = m + 1;
		activity.day = d;
		activity.endDateView.setText(new StringBuilder().append(activity.year).append("-")
				.append(activity.month).append("-").append(activity.day).toString());
	}

}
