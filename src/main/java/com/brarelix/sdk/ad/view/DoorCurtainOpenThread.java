/*
 * Animates a door curtain open on a worker thread, posting ten height steps 20 ms apart to the
 * view's handler, about 200 ms in all.
 */
package com.brarelix.sdk.ad.view;

/**
 * Grows the door from fromHeight to the screen height in ten steps, then shows the web view.
 */
final class DoorCurtainOpenThread extends Thread {

    static final int STEPS = 10;
    static final long STEP_TIME = 20;

    private final FtadDoorCurtainView view;
    private final int fromHeight;

    DoorCurtainOpenThread(FtadDoorCurtainView view, int fromHeight) {
        this.view = view;
        // MATCH_PARENT or WRAP_CONTENT heights start from the closed height.
        this.fromHeight = fromHeight < 0 ? view.expandedHeight : fromHeight;
    }

    @Override
    public void run() {
        for (int i = 1; i <= STEPS; i++) {
            // From 100 to a screen height of 1000, step 1 gives 100 + 900 * 1 / 10 = 190 and step
            // 10 gives exactly 1000.
            int height = fromHeight + (view.screenHeight - fromHeight) * i / STEPS;
            view.handler.sendMessage(view.handler.obtainMessage(DoorCurtainHandler.MSG_HEIGHT, height, 0));
            try {
                sleep(STEP_TIME);
            } catch (InterruptedException e) {
                // An interrupt ends the animation early, but MSG_OPENED is still sent, so the door
                // is marked open at a partial height.
                break;
            }
        }
        view.handler.sendEmptyMessage(DoorCurtainHandler.MSG_OPENED);
    }
}
