/*
 * Animates a window curtain shut on a worker thread, posting each step to the view's
 * WindowCurtainHandler. It borrows STEPS and STEP_TIME from the opening thread, so both move at
 * the same pace.
 */
package com.brarelix.sdk.ad.view;

/**
 * Hides the web view, then narrows the window from fromWidth back to its closed width.
 */
final class WindowCurtainCloseThread extends Thread {

    private final FtadWindowCurtainView view;
    private final int fromWidth;

    WindowCurtainCloseThread(FtadWindowCurtainView view, int fromWidth) {
        this.view = view;
        this.fromWidth = fromWidth < 0 ? view.screenWidth : fromWidth;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(WindowCurtainHandler.MSG_CLOSING);
        int steps = WindowCurtainOpenThread.STEPS;
        for (int i = 1; i <= steps; i++) {
            // From 1000 to a closed width of 100, step 1 gives 1000 + (-900) * 1 / 10 = 910 and
            // step 10 gives exactly 100.
            int width = fromWidth + (view.expandedWidth - fromWidth) * i / steps;
            view.handler.sendMessage(view.handler.obtainMessage(WindowCurtainHandler.MSG_WIDTH, width, 0));
            try {
                sleep(WindowCurtainOpenThread.STEP_TIME);
            } catch (InterruptedException e) {
                break;
            }
        }
        view.handler.sendEmptyMessage(WindowCurtainHandler.MSG_CLOSED);
    }
}
