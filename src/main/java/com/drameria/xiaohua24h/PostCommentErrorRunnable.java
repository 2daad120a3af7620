/*
 * Runs on the UI thread when the comment request in PostCommentTask throws: it toasts a
 * posting-failed message and hides loadingLayout, leaving items unchanged.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class PostCommentErrorRunnable implements Runnable {
    final PostCommentTask task;

    PostCommentErrorRunnable(PostCommentTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.sender.activity, "跟帖失败，请重试！", Toast.LENGTH_SHORT).show();
        task.sender.activity.loadingLayout.setVisibility(View.GONE);
    }
}
