/*
 * Click handler that finishes its FindPwdActivity; the clicked view is not used.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class FindPwdBackListener implements View.OnClickListener {
    final FindPwdActivity activity;

    FindPwdBackListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
