package com.drameria.xiaohua24h;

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
        Toast.makeText(task.activity, "已经没有数据了！", 0).show();
        task.activity.loadingLayout.setVisibility(8);
        task.activity.refreshImage.setVisibility(0);
        task.activity.progressBar.setVisibility(8);
        // For keyword "11", contentLayout is shown even with no data, matching ShowListRunnable.
        if (keyword.trim().equals("11")) {
            task.activity.contentLayout.setVisibility(0);
        }
    }
}
