package com.drameria.xiaohua24h;

import android.widget.Toast;

final class FindPwdErrorRunnable implements Runnable {
    final FindPwdTask task;

    FindPwdErrorRunnable(FindPwdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Toast duration 0 is LENGTH_SHORT. rootLayout goes GONE on both success and failure.
        Toast.makeText(task.outer.activity, "网络错误，请重试！", 0).show();
        task.outer.activity.rootLayout.setVisibility(8);
    }
}
