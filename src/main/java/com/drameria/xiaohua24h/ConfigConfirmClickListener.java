/*
 * Confirm handler for the download-config message dialog. It always dismisses the dialog first.
 * Only for message type 0 does it then start DWenzhangService with msg_type 2 and call the
 * activity's startDownload, so any other type just closes the dialog.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;
import android.view.View;

import com.drameria.xiaohua24h.service.DWenzhangService;

final class ConfigConfirmClickListener implements View.OnClickListener {
	
	final LixianDownloadConfigActivity activity;
	private final MessageDialog dialog;
	private final int msgType;
	
	ConfigConfirmClickListener(LixianDownloadConfigActivity lixianDownloadConfigActivity,
			MessageDialog msgDialog, int msgType) {
		this.activity=lixianDownloadConfigActivity;
		this.dialog = msgDialog;
		this.msgType = msgType;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if(msgType==0)
		{
			Intent service = new Intent();
			service.setClass(activity, DWenzhangService.class);
			service.putExtra("msg_type", 2);
			activity.startService(service);
			activity.startDownload();
		}
	}

}
