/*
 * Handles messages for the owning PointsDialogManager. A message with what 1 and arg1 0 opens a
 * confirm dialog offering ad removal for 60 points, with arg2 shown as the user's current points.
 * Any other what value shows a failure toast instead.
 */
package com.drameria.xiaohua24h.cache;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PointsMessageHandler implements Handler.Callback {
	final PointsDialogManager owner;
	private int points;
	
	PointsMessageHandler(PointsDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleMessage(Message message) {
		this.points = 0;
		this.points = message.arg2;
		if (message.what == 1) {
			switch (message.arg1) {
			case 0:
				PointsDialogManager.showConfirmDialog(owner, this.points, 60, "立即去除", true, new String[]{"remove_ad"}, 
						"亲爱的用户您好：为了感谢您的支持，此版本特别推出用免费积分永久除去全部广告的功能，" +
						"您只需要下载并安装推荐的免费应用，即可获得积分。您当前的积分为" + points + "积分，" +
						"要永久去除全部广告只需要60积分，您可以完全免费获取积分！");
				break;
			}
		} else {
			Toast.makeText(owner.activity, "对不起，获取信息失败，请重试！", Toast.LENGTH_SHORT).show();
		}
		// Returning false lets the Handler go on to run its own handleMessage after this callback.
		return false;
	}
}
