/*
 * Runs on the UI thread when FindPwdTask gets a reply: it shows the server's message, trimmed, in
 * a tip dialog and then hides loadingLayout.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class FindPwdSuccessRunnable implements Runnable {
    final FindPwdTask task;

    FindPwdSuccessRunnable(FindPwdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        FindPwdActivity.showTipDialog(task.clickListener.activity, task.result.getMessage().trim());
        task.clickListener.activity.loadingLayout.setVisibility(View.GONE);
    }
}
