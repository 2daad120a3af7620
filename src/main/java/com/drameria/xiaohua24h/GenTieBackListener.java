/*
 * Click handler that finishes its GenTieActivity; the clicked view is not used.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class GenTieBackListener implements View.OnClickListener {
    final GenTieActivity activity;

    GenTieBackListener(GenTieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
