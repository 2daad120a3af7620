/*
 * Holds the three TextViews of one comment row; CommentAdapter stores it in the row's tag, so
 * recycled rows skip the view lookups.
 */
package com.drameria.xiaohua24h;

import android.widget.TextView;

final class CommentViewHolder {
    public TextView nameView;
    public TextView timeView;
    public TextView bodyView;
    final GenTieActivity activity;

    CommentViewHolder(GenTieActivity activity) {
        this.activity = activity;
    }
}
