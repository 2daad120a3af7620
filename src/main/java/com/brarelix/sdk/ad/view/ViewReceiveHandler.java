/*
 * Brings a pending ad onto the main looper: FtadView sends what 10 and showPendingAd shows it;
 * other codes are ignored.
 */
package com.brarelix.sdk.ad.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 10 shows the view's pending ad on the UI thread.
 */
final class ViewReceiveHandler extends Handler {

    private final FtadView view;

    ViewReceiveHandler(FtadView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10) {
            view.showPendingAd();
        }
    }
}
