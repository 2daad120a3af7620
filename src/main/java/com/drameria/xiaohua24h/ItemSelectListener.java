/*
 * Handles taps on the topic gallery. It highlights the tapped item in IndexGalleryAdapter, and
 * when the tap lands on a new position it switches the current category and loads that category's
 * first page with keyword "4".
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectListener implements AdapterView.OnItemClickListener {
    final IndexActivity activity;

    ItemSelectListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long l) {
        try {
            // Taps are ignored while progressBar is VISIBLE, so a load in progress isn't restarted.
            if (activity.progressBar.getVisibility() != View.VISIBLE) {
                ((IndexGalleryAdapter) adapterView.getAdapter()).setSelectedIndex(position);
                try {
                    activity.moreLayout.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A repeat tap on listPosition only highlights the item. The empty check also
                // keeps the modulo below from dividing by zero.
                if (position != activity.listPosition && activity.topics.size() != 0) {
                    activity.selectedIndex = position;
                    activity.listPosition = position;
                    // The position is reduced modulo the topic count, so with 6 topics position 8
                    // picks topic 2; that topic's title serves as the category id.
                    activity.currentCategoryId = activity.topics.get(position % activity.topics.size()).getTitle();
                    activity.previousCategoryId = activity.currentCategoryId;
                    // Resetting to 1 makes the new category load from its first page.
                    activity.pageIndex = 1;
                    activity.topicGallery.setSelection(position);
                    activity.loadCategory("4");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
