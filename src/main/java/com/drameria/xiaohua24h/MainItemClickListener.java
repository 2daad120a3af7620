/*
 * Switches MainActivity's tab when a grid cell is tapped. It records the old and new tab and
 * repaints the cells so only the tapped one shows the selected background and icon. Then it calls
 * showTab.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.RelativeLayout;

final class MainItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final com.drameria.xiaohua24h.MainActivity activity;

	MainItemClickListener(com.drameria.xiaohua24h.MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView adapterview, View view, int i, long l)
	{
		// previousTab keeps the old tab and selectedTab the new one. Tapping the current tab does
		// nothing.
		activity.previousTab = activity.selectedTab;
		activity.selectedTab = i;
		if (activity.previousTab != activity.selectedTab)
		{
			// Position i maps to child i only while every cell is on screen, since getChildAt
			// counts visible children. The casts expect each cell's root to be a RelativeLayout
			// with the icon as its first child.
			RelativeLayout relativelayout = (RelativeLayout)activity.gridView.getChildAt(i);
			relativelayout.setBackgroundResource(R.drawable.menu_item_bg);
			relativelayout.getChildAt(0).setBackgroundResource(activity.tabIconsSelected[i]);
			// Loops over the length of tabTitles, which must match the number of grid children or
			// getChildAt returns null.
			for (int j = 0; j < activity.tabTitles.length; j++)
				if (j != i)
				{
					RelativeLayout relativelayout1 = (RelativeLayout)activity.gridView.getChildAt(j);
					relativelayout1.setBackgroundDrawable(null);
					relativelayout1.getChildAt(0).setBackgroundResource(activity.tabIcons[j]);
				}

			activity.showTab(i);
		}
	}
}
