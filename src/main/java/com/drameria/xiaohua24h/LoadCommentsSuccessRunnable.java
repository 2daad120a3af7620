/*
 * Runs on the UI thread after LoadCommentsTask fills items. It swaps avatarView for listView only
 * when at least one comment exists, then sets a new CommentAdapter and hides loadingLayout.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class LoadCommentsSuccessRunnable implements Runnable {
    final LoadCommentsTask task;

    LoadCommentsSuccessRunnable(LoadCommentsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.activity.items != null && task.activity.items.size() > 0) {
            task.activity.avatarView.setVisibility(View.GONE);
            task.activity.listView.setVisibility(View.VISIBLE);
        }
        // The adapter is built even for an empty list, so PostCommentSuccessRunnable can later
        // call notifyDataSetChanged on it.
        task.activity.adapter = new CommentAdapter(task.activity, task.activity);
        task.activity.listView.setAdapter(task.activity.adapter);
        task.activity.loadingLayout.setVisibility(View.GONE);
    }
}
