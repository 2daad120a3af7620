/*
 * Click handler that closes the held dialog and then makes a single static call with no arguments
 * into an external library, in that order.
 */
package com.drameria.xiaohua24h.cache;

import android.view.View;

import com.drameria.xiaohua24h.MessageDialog;

/**
 * 弹窗中的开启积分墙的按钮逻辑
 */
final class OpenOfferWallClick implements View.OnClickListener {
    final PointsDialogManager owner;
    private final MessageDialog dialog;

    OpenOfferWallClick(PointsDialogManager owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        com.dianle.a_2.a();
    }
}
