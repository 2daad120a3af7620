package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.cache.ChannelConfig;

final class ShowListRunnable implements Runnable {
    private final String keyword;
    final LoadListTask task;

    ShowListRunnable(LoadListTask task, String keyword) {
        this.task = task;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        task.activity.cachedList.addAll(task.results);
        task.activity.adapter.notifyDataSetChanged();
        // moreLayout is shown only for a full page, meaning at least ChannelConfig.limit items,
        // or for keyword "11".
        if (task.results.size() >= ChannelConfig.limit.intValue() || keyword.trim().equals("11")) {
            task.activity.moreLayout.setVisibility(View.VISIBLE);
        }
        task.activity.refreshImage.setVisibility(View.VISIBLE);
        task.activity.progressBar.setVisibility(View.GONE);
        // Jumps to the last row after the new items are appended and the adapter told.
        task.activity.newsList.setSelection(task.activity.newsList.getCount() - 1);
        task.activity.loadingLayout.setVisibility(View.GONE);
    }
}
