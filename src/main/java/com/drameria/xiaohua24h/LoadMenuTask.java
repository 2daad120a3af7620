/*
 * Builds the topic list for the gallery on a worker thread. It first reads the saved menu
 * preference into menuMap. A topic from DataFactory.fetchTopicsFromXml is kept when the saved menu
 * flags it with 1, or when the saved menu lacks it and isFavorite is true. The kept topics are
 * sorted with ItemComparator, the starting selection is found, and the result reaches the UI
 * through ApplyMenuRunnable.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.ItemComparator;
import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.model.BookInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class LoadMenuTask implements Runnable {
    final IndexActivity activity;

    LoadMenuTask(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.savedMenu = activity.preferences.getString("menu_unselected", "");
        if (activity.savedMenu != null && !activity.savedMenu.trim().equals("")) {
            String[] menu = activity.savedMenu.split(",");
            if (menu != null && menu.length > 0) {
                for (String str : menu) {
                    // Each entry is "order_key_flag"
                    String[] substr = str.split("_");
                    // Entries without exactly three parts are skipped; for example "2_news_1" maps
                    // news to {"2", "1"}.
                    if (substr != null && substr.length == 3) {
                        try {
                            activity.menuMap.put(substr[1], new String[]{substr[0], substr[2]});
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        List results = DataFactory.fetchTopicsFromXml(activity);
        if (results != null && results.size() > 0) {
            Iterator iter = results.iterator();
            while (iter.hasNext()) {
                BookInfo info = (BookInfo) iter.next();
                try {
                    if (activity.menuMap.containsKey(info.getCover()) && ((String[]) activity.menuMap.get(info.getCover()))[1].equals("1")) {
                        // The saved order string becomes the topic's count and must parse as an
                        // int. A bad value throws before the add, so the catch below drops that
                        // topic.
                        info.setCount(Integer.parseInt(((String[]) activity.menuMap.get(info.getCover()))[0]));
                        activity.topics.add(info);
                        continue;
                    }
                    if (!activity.menuMap.containsKey(info.getCover()) && info.isFavorite()) {
                        // A favorite topic missing from the saved menu gets count 999.
                        info.setCount(999);
                        activity.topics.add(info);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Only null is checked, not emptiness, so an empty list still goes to ApplyMenuRunnable.
        if (activity.topics != null) {
            try {
                Collections.sort(activity.topics, new ItemComparator());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            for (int i = 0; i < activity.topics.size(); i++) {
                if (activity.topics.get(i).getTitle().trim().equals("-1")) {
                    // The index is shifted by one full list length: with 5 topics, a match at 2
                    // gives 7, and the modulo in ItemSelectListener maps 7 back to 2.
                    activity.selectedIndex = i + activity.topics.size();
                    break;
                }
            }
            activity.runOnUiThread(new ApplyMenuRunnable(this));
        } else {
            activity.runOnUiThread(new MenuErrorRunnable(this));
        }
    }
}
