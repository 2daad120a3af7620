package com.drameria.xiaohua24h;

import android.widget.Toast;

final class MenuErrorRunnable implements Runnable {
    final LoadMenuTask task;

    MenuErrorRunnable(LoadMenuTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Shown only when topics is null. No gallery adapter is set on this path.
        Toast.makeText(task.activity, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
    }
}
