/*
 * Shows the detail screen's guide view again whenever its broadcast arrives, ignoring the intent's
 * contents; DetailGuideTouchListener is the counterpart that hides it.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class DetailStatusReceiver extends android.content.BroadcastReceiver
{
	final com.drameria.xiaohua24h.MainDetailActivity activity;

	DetailStatusReceiver(com.drameria.xiaohua24h.MainDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		activity.guideView.setVisibility(View.VISIBLE);
	}
}
