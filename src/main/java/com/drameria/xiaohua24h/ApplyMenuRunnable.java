/*
 * Runs on the UI thread once LoadMenuTask has built the topic list: it gives topicGallery a fresh
 * IndexGalleryAdapter, then selects the computed selectedIndex.
 */
package com.drameria.xiaohua24h;

final class ApplyMenuRunnable implements Runnable {
    final LoadMenuTask task;

    ApplyMenuRunnable(LoadMenuTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.topicGallery.setAdapter(new IndexGalleryAdapter(task.activity, task.activity));
        task.activity.topicGallery.setSelection(task.activity.selectedIndex);
    }
}
