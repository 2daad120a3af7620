/*
 * Animates a window curtain open on a worker thread, posting ten width steps 20 ms apart to the
 * view's handler, about 200 ms in all.
 */
package com.brarelix.sdk.ad.view;

/**
 * Widens the window from fromWidth to the screen width in ten steps, then shows the web view.
 */
final class WindowCurtainOpenThread extends Thread {

    static final int STEPS = 10;
    static final long STEP_TIME = 20;

    private final FtadWindowCurtainView view;
    private final int fromWidth;

    WindowCurtainOpenThread(FtadWindowCurtainView view, int fromWidth) {
        this.view = view;
        // MATCH_PARENT or WRAP_CONTENT widths start from the closed width.
        this.fromWidth = fromWidth < 0 ? view.expandedWidth : fromWidth;
    }

    @Override
    public void run() {
        for (int i = 1; i <= STEPS; i++) {
            // From 100 to a screen width of 1000, step 1 gives 100 + 900 * 1 / 10 = 190 and step
            // 10 gives exactly 1000.
            int width = fromWidth + (view.screenWidth - fromWidth) * i / STEPS;
            view.handler.sendMessage(view.handler.obtainMessage(WindowCurtainHandler.MSG_WIDTH, width, 0));
            try {
                sleep(STEP_TIME);
            } catch (InterruptedException e) {
                // An interrupt ends the animation early, but MSG_OPENED is still sent, so the
                // window is marked open at a partial width.
                break;
            }
        }
        view.handler.sendEmptyMessage(WindowCurtainHandler.MSG_OPENED);
    }
}
