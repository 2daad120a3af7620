/*
 * Applies the window curtain's animation steps on the main looper, where views may be changed. It
 * writes the view's state and image directly, so state changes only when an animation finishes and
 * keeps its old value while the window moves.
 */
package com.brarelix.sdk.ad.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * Applies the window threads' steps on the UI thread: 1 sets the width to arg1, 2 ends an opening
 * (web view shown, state 1, close image), 3 starts a closing (web view hidden), 4 ends it (state 0,
 * show image).
 */
final class WindowCurtainHandler extends Handler {

    static final int MSG_WIDTH = 1;
    static final int MSG_OPENED = 2;
    static final int MSG_CLOSING = 3;
    static final int MSG_CLOSED = 4;

    private final FtadWindowCurtainView view;

    WindowCurtainHandler(FtadWindowCurtainView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WIDTH:
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // A view with no layout params yet drops width steps until it has them.
                if (lp != null) {
                    lp.width = msg.arg1;
                    view.setLayoutParams(lp);
                }
                break;
            case MSG_OPENED:
                view.webView.setVisibility(View.VISIBLE);
                view.state = 1;
                view.imageView.setImageBitmap(view.closeBitmap);
                break;
            case MSG_CLOSING:
                // The close thread sends this first and messages run in order, so the page is
                // hidden before any narrowing step arrives.
                view.webView.setVisibility(View.GONE);
                break;
            case MSG_CLOSED:
                view.state = 0;
                view.imageView.setImageBitmap(view.showBitmap);
                break;
            default:
                break;
        }
    }
}
