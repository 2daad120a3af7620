/*
 * Click handler that loads category pages through IndexActivity.loadCategoryPage with keyword "4",
 * the same call MenuClickListener makes.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ListTabListener implements View.OnClickListener {
    final IndexActivity activity;

    ListTabListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IndexActivity.loadCategoryPage(activity, "4");
    }
}
