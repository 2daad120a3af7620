/*
 * Click handler that closes the download-progress screen by finishing its activity.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ProgressCloseListener implements View.OnClickListener {
	
	final LixianDownloadProgressActivity activity;
	ProgressCloseListener(LixianDownloadProgressActivity lixianDownloadProgressActivity) {
		this.activity = lixianDownloadProgressActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
