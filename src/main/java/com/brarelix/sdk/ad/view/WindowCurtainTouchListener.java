/*
 * Feeds the raw screen X of a touch gesture into the touchStartX and touchCurrentX fields of the
 * curtain view. On release it hands the view to FtadWindowCurtainView.applyDrag, which reads those
 * two fields.
 */
package com.brarelix.sdk.ad.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records where a horizontal drag starts and ends; on release the window decides to open or close.
 */
final class WindowCurtainTouchListener implements View.OnTouchListener {

    private final FtadWindowCurtainView view;

    WindowCurtainTouchListener(FtadWindowCurtainView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.touchStartX = event.getRawX();
                // Both fields start at the same point, so a tap with no movement reaches applyDrag
                // as a drag of zero.
                view.touchCurrentX = view.touchStartX;
                break;
            case MotionEvent.ACTION_MOVE:
                view.touchCurrentX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                view.touchCurrentX = event.getRawX();
                FtadWindowCurtainView.applyDrag(view);
                break;
            // A cancelled gesture lands here, so applyDrag is not called and the recorded
            // positions stay until the next DOWN.
            default:
                break;
        }
        // Consuming every event, DOWN included, keeps the later MOVE and UP events of the gesture
        // coming to this listener.
        return true;
    }
}
