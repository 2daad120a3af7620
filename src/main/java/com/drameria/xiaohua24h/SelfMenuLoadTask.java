/*
 * Builds the ordered menu off the UI thread: saved entries from "menu_unselected" give topics
 * their stored numbers, topics from XML get those numbers or 999, the list is sorted with
 * ItemComparator and SelfMenuUiTask is posted.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.model.BookInfo;
import com.drameria.xiaohua24h.cache.ItemComparator;

import java.util.Collections;

final class SelfMenuLoadTask implements Runnable {
	final SelfMenuActivity activity;
	
	SelfMenuLoadTask(SelfMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			this.activity.menuState = this.activity.preferences.getString("menu_unselected", "");
			if (this.activity.menuState != null && !this.activity.menuState.trim().equals("")) {
				String[] menuStateArray = this.activity.menuState.split(",");
				if (menuStateArray != null && menuStateArray.length > 0) {
					for (String menuItem : menuStateArray) {
						// Only entries with exactly three underscore parts are kept, keyed by the
						// middle part; e.g. "3_abc_x" maps "abc" to {"3","x"}, while "a_b" is
						// skipped.
						String[] menuItemArray = menuItem.split("_");
						if (menuItemArray != null && menuItemArray.length == 3) {
							try {
								this.activity.itemMap.put(menuItemArray[1], new String[]{menuItemArray[0], menuItemArray[2]});
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}				
					}
				}
			}
			
			try {
				this.activity.menuItems = DataFactory.fetchTopicsFromXml(this.activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (this.activity.menuItems != null) {
				for (int i = 0; i < this.activity.menuItems.size(); i++) {
					try {
						BookInfo info = (BookInfo)this.activity.menuItems.get(i);
						if (this.activity.itemMap.containsKey(info.getCover())) {
							// 使用配置中保存的序号
							String[] menuItemArray = (String[]) this.activity.itemMap.get(info.getCover());
							// A saved first part that is not a number throws here; the catch
							// leaves that topic's count unset and moves on.
							info.setCount(Integer.parseInt(menuItemArray[0]));
						} else {
							info.setCount(999);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}	
				}
			}
			
			try {
				// A null list from the XML load fails here and is caught, so SelfMenuUiTask is
				// still posted.
				Collections.sort(this.activity.menuItems, new ItemComparator());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			this.activity.runOnUiThread(new SelfMenuUiTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
