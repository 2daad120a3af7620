package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

import com.drameria.xiaohua24h.model.ShareInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

final class PostCommentSuccessRunnable implements Runnable {
    final PostCommentTask task;
    private final String content;

    PostCommentSuccessRunnable(PostCommentTask task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public final void run() {
        // Builds the row locally without reloading. userName holds the poster name and createTime holds
        // today's date as yyyy-MM-dd, which matches CommentAdapter's field mapping.
        ShareInfo item = new ShareInfo();
        item.setUserName(task.userName);
        item.setContent(content);
        item.setCreateTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Index 0 puts the new comment first. The empty-state avatar is hidden in case this is the
        // first comment.
        task.sender.activity.items.add(0, item);
        task.sender.activity.avatarView.setVisibility(View.GONE);
        task.sender.activity.listView.setVisibility(View.VISIBLE);
        // activity.adapter is the CommentAdapter created by LoadCommentsSuccessRunnable.
        task.sender.activity.adapter.notifyDataSetChanged();
        Toast.makeText(task.sender.activity, "跟帖成功！", Toast.LENGTH_SHORT).show();
        task.sender.activity.loadingLayout.setVisibility(View.GONE);
    }
}
