/*
 * Applies the door curtain's animation steps on the main looper, where views may be changed. It
 * writes the view's state and arrow image directly, so state changes only when an animation
 * finishes and keeps its old value while the door moves.
 */
package com.brarelix.sdk.ad.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies the door threads' steps on the UI thread: 1 sets the height to arg1, 2 ends an opening
 * (web view shown, state 1, up arrow), 3 starts a closing (web view hidden), 4 ends it (state 0,
 * down arrow).
 */
final class DoorCurtainHandler extends Handler {

    static final int MSG_HEIGHT = 1;
    static final int MSG_OPENED = 2;
    static final int MSG_CLOSING = 3;
    static final int MSG_CLOSED = 4;

    private final FtadDoorCurtainView view;

    DoorCurtainHandler(FtadDoorCurtainView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_HEIGHT:
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // A view with no layout params yet drops height steps until it has them.
                if (lp != null) {
                    lp.height = msg.arg1;
                    view.setLayoutParams(lp);
                }
                break;
            case MSG_OPENED:
                view.jumpWebView.setVisibility(View.VISIBLE);
                view.state = 1;
                view.arrowImage.setImageBitmap(view.backBitmap);
                break;
            case MSG_CLOSING:
                // The close thread sends this first and messages run in order, so the page is
                // hidden before any shrinking step arrives.
                view.jumpWebView.setVisibility(View.GONE);
                break;
            case MSG_CLOSED:
                view.state = 0;
                view.arrowImage.setImageBitmap(view.frontBitmap);
                break;
            default:
                break;
        }
    }
}
