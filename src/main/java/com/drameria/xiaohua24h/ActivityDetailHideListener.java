/*
 * Click handler that calls hide() on the dialog field of its ActivityDetailActivity, so that field
 * must be set before any click.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ActivityDetailHideListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    ActivityDetailHideListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.hide();
    }
}
