/*
 * Opens the tapped row through ImageOpener, passing the whole cachedList and the position. A tap
 * is dropped when cachedList is null or too short: with 5 items, position 5 fails the size check
 * and nothing opens.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.AdapterView;

import com.drameria.xiaohua24h.cache.ImageOpener;

final class ItemOpenListener implements AdapterView.OnItemClickListener {
    final IndexActivity activity;

    ItemOpenListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (activity.cachedList != null && activity.cachedList.size() > position) {
            new ImageOpener(activity, activity.cachedList, position).open();
        }
    }
}
