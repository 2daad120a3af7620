/*
 * Tracks a touch on the door curtain in raw screen coordinates. On release it hands the gesture to
 * FtadDoorCurtainView.applyDrag, which reads touchStartY and touchCurrentY from the view.
 */
package com.brarelix.sdk.ad.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records where a vertical drag starts and ends; on release the door decides to open or close.
 */
final class DoorCurtainTouchListener implements View.OnTouchListener {

    private final FtadDoorCurtainView view;

    DoorCurtainTouchListener(FtadDoorCurtainView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they do not shift as the door resizes under
                // the finger.
                view.touchStartY = event.getRawY();
                view.touchCurrentY = view.touchStartY;
                break;
            case MotionEvent.ACTION_MOVE:
                view.touchCurrentY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                view.touchCurrentY = event.getRawY();
                FtadDoorCurtainView.applyDrag(view);
                break;
            default:
                break;
        }
        // Consuming every event, the down included, keeps the move and up events coming.
        return true;
    }
}
