/*
 * Handles taps in a three-row menu: row 0 opens settings, row 1 starts the ad-removal flow and row
 * 2 the VIP flow, each unless a saved preference flag already marks it done. Other positions do
 * nothing.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drameria.xiaohua24h.cache.PointsDialogManager;

final class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MoreMainActivity activity;

	MoreItemClickListener(MoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		switch (position) {
		case 0:
			Intent intent = new Intent(this.activity, SettingActivity.class);
			this.activity.startActivity(intent);
			break;
		case 1:// 去除广告
			// A true "remove_ad" flag only shows a toast and returns, so no PointsDialogManager is
			// created.
			if (this.activity.prefs.getBoolean("remove_ad", false)) {
				Toast.makeText(this.activity, "恭喜，广告已经去除，请不要清除该软件相关数据。",
						Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(this.activity, "正在获取信息，请稍等...", Toast.LENGTH_LONG)
					.show();
			PointsDialogManager pointsMgr = new PointsDialogManager(
					this.activity);
			pointsMgr.startSyncThread();
			break;
		case 2:// 开通vip
			if (this.activity.prefs.getBoolean("open_vip1_success", false)) {
				Toast.makeText(this.activity, "恭喜，vip服务已经开启，请不要清除该软件相关数据。",
						Toast.LENGTH_LONG).show();
				return;
			}
			// A new manager is built on each tap; nothing is kept between clicks.
			PointsDialogManager pointsMgrVip1 = new PointsDialogManager(
					this.activity);
			pointsMgrVip1
					.openVip1("尊敬的用户您好：本软件有些图组为vip用户特权所有，开通vip可以欣赏为您精心准备全部vip图组，如果您不需要查看vip图组，请跳过vip图组即可。");
			break;
		default:
			break;
		}
	}

}
