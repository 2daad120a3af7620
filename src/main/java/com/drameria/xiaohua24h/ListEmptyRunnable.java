/*
 * Runs on the UI thread when LoadListTask gets no items: it toasts that there is no more data and
 * returns to the idle state by hiding loadingLayout and progressBar and showing refreshImage.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class ListEmptyRunnable implements Runnable {
    private final String keyword;
    final LoadListTask task;

    ListEmptyRunnable(LoadListTask task, String keyword) {
        this.task = task;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        Toast.makeText(task.activity, "已经没有数据了！", Toast.LENGTH_SHORT).show();
        task.activity.loadingLayout.setVisibility(View.GONE);
        task.activity.refreshImage.setVisibility(View.VISIBLE);
        task.activity.progressBar.setVisibility(View.GONE);
        // For keyword "11", moreLayout is shown even with no data, matching ShowListRunnable.
        if (keyword.trim().equals("11")) {
            task.activity.moreLayout.setVisibility(View.VISIBLE);
        }
    }
}
