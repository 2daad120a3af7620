/*
 * Runs on the UI thread when FindPwdTask gets a null result: it shows a network-error toast and
 * hides loadingLayout, so the user can try again.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class FindPwdErrorRunnable implements Runnable {
    final FindPwdTask task;

    FindPwdErrorRunnable(FindPwdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // loadingLayout goes GONE on both success and failure.
        Toast.makeText(task.clickListener.activity, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
        task.clickListener.activity.loadingLayout.setVisibility(View.GONE);
    }
}
