/*
 * Same click steps as OpenOfferWallClick: the held dialog is closed first, then the same
 * argument-free static call into the external library runs.
 */
package com.drameria.xiaohua24h.cache;

import android.view.View;

import com.drameria.xiaohua24h.MessageDialog;

/**
 * 弹窗中的重试开启的回调
 */
final class OpenOfferWallRetryClick implements View.OnClickListener {
    final PointsDialogManager owner;
    private final MessageDialog dialog;

    OpenOfferWallRetryClick(PointsDialogManager owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        com.dianle.a_2.a();
    }
}
