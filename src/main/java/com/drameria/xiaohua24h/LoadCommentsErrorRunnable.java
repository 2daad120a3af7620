/*
 * Runs on the UI thread when LoadCommentsTask fails: it toasts a request-failed message and hides
 * loadingLayout, leaving items and the list as they were.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class LoadCommentsErrorRunnable implements Runnable {
    final LoadCommentsTask task;

    LoadCommentsErrorRunnable(LoadCommentsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.activity, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
        task.activity.loadingLayout.setVisibility(View.GONE);
    }
}
