/*
 * Click handler that closes the detail screen by finishing its activity.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class DetailCloseListener implements View.OnClickListener {
	
	final InformationDetailActivity activity;
	DetailCloseListener(InformationDetailActivity informationDetailActivity) {
		this.activity = informationDetailActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}
}
