package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

import java.util.List;

final class LoadListTask implements Runnable {
    final IndexActivity activity;
    private final String keyword;
    List results;

    LoadListTask(IndexActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        // pageIndex is sent as a string. ShowListRunnable appends the results to cachedList on the
        // UI thread; nothing clears it here.
        results = DataFactory.fetchArticleList(activity, new StringBuilder(String.valueOf(activity.pageIndex)).toString(), activity.currentCategoryId, "0", "0", keyword);
        // Null and empty results both go to ListEmptyRunnable.
        if (results != null && results.size() > 0) {
            activity.runOnUiThread(new ShowListRunnable(this, keyword));
        } else {
            activity.runOnUiThread(new ListEmptyRunnable(this, keyword));
        }
    }
}
