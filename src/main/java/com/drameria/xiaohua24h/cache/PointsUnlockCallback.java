/*
 * Reads a points reply delivered as a Handler message, where what 1 is success, arg1 selects the
 * action and arg2 carries the user's points. On success with arg1 0 it builds a prompt from the
 * greeting, the points and the fixed cost of 20 and opens a confirm dialog. Other arg1 values do
 * nothing, and any other what shows a failure toast. Returning false lets the Handler's own
 * handleMessage run too.
 */
package com.drameria.xiaohua24h.cache;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 弹窗中的兑换功能的回调
 */
final class PointsUnlockCallback implements Handler.Callback {
    final PointsDialogManager owner;
    private final int cost;
    private final String greeting;
    private final String featureName;

    PointsUnlockCallback(PointsDialogManager owner, String featureName, String greeting) {
        this.owner = owner;
        this.cost = 20;
        this.featureName = featureName;
        this.greeting = greeting;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int points = msg.arg2;
        if (msg.what == 1) {
            switch (msg.arg1) {
                case 0:
                    StringBuilder pointsText = new StringBuilder(String.valueOf(this.greeting));
                    pointsText.append("您当前积分为")
                            .append(points).append("积分，要开启该功能只需要")
                            .append(this.cost).append("积分，您可以完全免费获取积分,谢谢合作!");
                    String msgText = pointsText.toString();
                    PointsDialogManager.showConfirmDialog(this.owner, points, this.cost, "立即开启", false, new String[] {this.featureName}, msgText);
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(this.owner.activity, "对不起，打开失败，请重试！", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
