/*
 * Date-picker callback for the start date. It stores the chosen date in the activity's year, month
 * and day fields and shows it as year-month-day in the start-date view; the end-date listener
 * writes the same three fields.
 */
package com.drameria.xiaohua24h;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ConfigStartDateListener implements DatePickerDialog.OnDateSetListener {

	final LixianDownloadConfigActivity activity;
	ConfigStartDateListener(LixianDownloadConfigActivity lixianDownloadConfigActivity) {
		this.activity = lixianDownloadConfigActivity;
	}

	@Override
	public final void onDateSet(DatePicker view, int y, int m, int d) {
		activity.year = y;
		// DatePicker months count from 0, so m = 0 (January) is stored and shown as 1.
		activity.month = m + 1;
		activity.day = d;
		activity.startDateView.setText(new StringBuilder().append(activity.year).append("-")
				.append(activity.month).append("-").append(activity.day).toString());
	}
}
