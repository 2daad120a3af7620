/*
 * Click handler that loads category pages through IndexActivity.loadCategoryPage with keyword
 * "11", the same keyword ShakeSensorListener passes to loadCategory.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ShakeTabListener implements View.OnClickListener {
    final IndexActivity activity;

    ShakeTabListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IndexActivity.loadCategoryPage(activity, "11");
    }
}
