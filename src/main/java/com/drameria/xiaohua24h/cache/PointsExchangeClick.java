/*
 * Click handler for an exchange button that closes the dialog and then compares the points and
 * cost fixed at construction. With enough points it passes the cost and a PointsCallback built
 * from the owner's activity and options to an external static call; otherwise it shows a long
 * toast quoting the points.
 */
package com.drameria.xiaohua24h.cache;

import android.view.View;
import android.widget.Toast;

import com.drameria.xiaohua24h.MessageDialog;

/**
 * 弹窗中的兑换按钮处理逻辑
 */
final class PointsExchangeClick implements View.OnClickListener {
    final PointsDialogManager owner;
    private final MessageDialog dialog;
    private final int points;
    private final int cost;
    private final String[] options;

    PointsExchangeClick(PointsDialogManager owner, MessageDialog dialog, int points, int cost, String[] options) {
        this.owner = owner;
        this.dialog = dialog;
        this.points = points;
        this.cost = cost;
        this.options = options;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (this.points >= this.cost) {
            com.dianle.a_2.a(this.cost, new PointsCallback(this.owner.activity, this.options));
        } else {
            Toast.makeText(this.owner.activity,
                    "对不起，积分不足，您当前积分为" + this.points + "积分",
                    Toast.LENGTH_LONG).show();
        }
    }
}
