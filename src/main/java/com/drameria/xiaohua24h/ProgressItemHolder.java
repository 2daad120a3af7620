package com.drameria.xiaohua24h;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches the title, total, existing and done views and the progress bar of one progress row, so
 * ProgressListAdapter can refill reused rows without findViewById.
 */
final class ProgressItemHolder {
	
	final LixianDownloadProgressActivity activity;
	public TextView titleView;
	public TextView totalView;
	public TextView doneView;
	public TextView existView;
	public ProgressBar progressBar;

	ProgressItemHolder(LixianDownloadProgressActivity lixianDownloadProgressActivity) {
		this.activity = lixianDownloadProgressActivity;
	}
}
