/*
 * Animates a door curtain shut on a worker thread, posting each step to the view's
 * DoorCurtainHandler. It borrows STEPS and STEP_TIME from the opening thread, so both move at the
 * same pace.
 */
package com.brarelix.sdk.ad.view;

/**
 * Hides the web view, then shrinks the door from fromHeight back to its closed height.
 */
final class DoorCurtainCloseThread extends Thread {

    private final FtadDoorCurtainView view;
    private final int fromHeight;

    DoorCurtainCloseThread(FtadDoorCurtainView view, int fromHeight) {
        this.view = view;
        this.fromHeight = fromHeight < 0 ? view.screenHeight : fromHeight;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(DoorCurtainHandler.MSG_CLOSING);
        int steps = DoorCurtainOpenThread.STEPS;
        for (int i = 1; i <= steps; i++) {
            // From 1000 to a closed height of 100, step 1 gives 1000 + (-900) * 1 / 10 = 910 and
            // step 10 gives exactly 100.
            int height = fromHeight + (view.expandedHeight - fromHeight) * i / steps;
            view.handler.sendMessage(view.handler.obtainMessage(DoorCurtainHandler.MSG_HEIGHT, height, 0));
            try {
                sleep(DoorCurtainOpenThread.STEP_TIME);
            } catch (InterruptedException e) {
                break;
            }
        }
        view.handler.sendEmptyMessage(DoorCurtainHandler.MSG_CLOSED);
    }
}
