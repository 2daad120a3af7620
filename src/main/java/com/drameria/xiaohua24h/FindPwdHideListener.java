/*
 * Click handler that hides the dialog held in FindPwdActivity's dialog field; the clicked view is
 * not used.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class FindPwdHideListener implements View.OnClickListener {
    final  FindPwdActivity activity;

    FindPwdHideListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.hide();
    }
}
