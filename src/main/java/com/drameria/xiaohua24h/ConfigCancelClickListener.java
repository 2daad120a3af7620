/*
 * Click handler for the cancel button of the download-config message dialog. It only dismisses the
 * dialog it was built with and changes no activity state.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ConfigCancelClickListener implements View.OnClickListener {

	final LixianDownloadConfigActivity activity;
	private final MessageDialog dialog;

	ConfigCancelClickListener(LixianDownloadConfigActivity lixianDownloadConfigActivity,
			MessageDialog msgDialog) {
		this.activity= lixianDownloadConfigActivity;
		this.dialog = msgDialog;
	}

	@Override
	public final void onClick(View v) {
		//取消
		dialog.dismiss();
	}

}
