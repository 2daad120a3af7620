/*
 * Click handler that jumps newsList back to its first row; any exception from setSelection is
 * printed and then ignored.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ScrollTopListener implements View.OnClickListener {
    final IndexActivity activity;

    ScrollTopListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.newsList.setSelection(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
