/*
 * Click handler that reloads category pages through IndexActivity.loadCategoryPage with keyword
 * "4"; the clicked view is not used.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final IndexActivity activity;

    MenuClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IndexActivity.loadCategoryPage(activity, "4");
    }
}
