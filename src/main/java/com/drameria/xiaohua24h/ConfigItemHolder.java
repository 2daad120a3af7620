/*
 * View holder for one config list row, caching its checkbox and name view so ConfigListAdapter can
 * skip findViewById on reused rows.
 */
package com.drameria.xiaohua24h;

import android.widget.CheckBox;
import android.widget.TextView;

final class ConfigItemHolder {
	
	final LixianDownloadConfigActivity activity;
	public TextView nameView;
	public CheckBox checkBox;
	ConfigItemHolder(LixianDownloadConfigActivity lixianDownloadConfigActivity) {
		this.activity = lixianDownloadConfigActivity;
	}
}
