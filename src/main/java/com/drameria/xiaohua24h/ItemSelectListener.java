package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.AdapterView;

import com.drameria.xiaohua24h.model.BookInfo;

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
                    activity.contentLayout.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Tapping the current position only highlights it. The size check avoids a modulo
                // by zero, and position 7 with 5 items picks item 2.
                if (position != activity.listPosition && activity.newsItems.size() != 0) {
                    activity.selectedIndex = position;
                    activity.listPosition = position;
                    activity.currentCategoryId = ((BookInfo) activity.newsItems.get(position % activity.newsItems.size())).getTitle();
                    activity.previousCategoryId = activity.currentCategoryId;
                    activity.pageIndex = 1;
                    activity.imageGallery.setSelection(position);
                    activity.loadCategory("4");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
