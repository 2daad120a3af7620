package com.drameria.xiaohua24h;

import android.widget.Toast;

final class PostCommentErrorRunnable implements Runnable {
    final PostCommentTask task;

    PostCommentErrorRunnable(PostCommentTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Hides the progress layout shown by GenTieSendListener. Nothing is added to items.
        Toast.makeText(task.sender.activity, "跟帖失败，请重试！", 0).show();
        task.sender.activity.contentLayout.setVisibility(8);
    }
}
