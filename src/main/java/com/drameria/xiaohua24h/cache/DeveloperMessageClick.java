/*
 * Click handler that closes the held dialog first, then calls openVip2 on the owning
 * PointsDialogManager with a fixed salutation string as its argument.
 */
package com.drameria.xiaohua24h.cache;

import android.view.View;

import com.drameria.xiaohua24h.MessageDialog;

/**
 * 弹窗中的按钮点击处理
 */
final class DeveloperMessageClick implements View.OnClickListener {
    final PointsDialogManager owner;
    private final MessageDialog dialog;

    DeveloperMessageClick(PointsDialogManager owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        String tip = "尊敬的用户，";
        owner.openVip2(tip);
    }
}
