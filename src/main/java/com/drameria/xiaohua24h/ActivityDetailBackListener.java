/*
 * Click handler that closes the detail screen by finishing the ActivityDetailActivity it was built
 * with; the clicked view is ignored.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ActivityDetailBackListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    ActivityDetailBackListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
