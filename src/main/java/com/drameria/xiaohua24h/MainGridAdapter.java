/*
 * Builds the cells of MainActivity's tab grid, one per entry in tabIcons, with titles from
 * tabTitles. Each cell keeps a MainViewHolder in its tag. The cell at selectedTab gets the
 * selected icon and highlight background. MainItemClickListener repaints the same cells directly
 * when the tab changes, using the same resources.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

final class MainGridAdapter extends android.widget.BaseAdapter
{
	final com.drameria.xiaohua24h.MainActivity activity;
	private LayoutInflater inflater;

	public MainGridAdapter(com.drameria.xiaohua24h.MainActivity activity, Context context)
	{
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount()
	{
		// Count comes from tabIcons, so tabTitles and tabIconsSelected need at least as many
		// entries or getView indexes past their end.
		return activity.tabIcons.length;
	}

	@Override
	public final Object getItem(int i)
	{
		// No item object backs a cell; callers work from the position alone.
		return null;
	}

	@Override
	public final long getItemId(int i)
	{
		return i;
	}

	@Override
	public final android.view.View getView(int i, android.view.View view, android.view.ViewGroup viewgroup)
	{
		com.drameria.xiaohua24h.MainViewHolder mainviewholder;
		if (view == null)
		{
			view = inflater.inflate(R.layout.item_tab, null);
			mainviewholder = new MainViewHolder(activity);
			mainviewholder.icon = (ImageView)view.findViewById(R.id.image_item);
			mainviewholder.title = (TextView)view.findViewById(R.id.text_item);
			view.setTag(mainviewholder);
		} else
		{
			mainviewholder = (MainViewHolder)view.getTag();
		}
		// The plain icon is set first and replaced only for the selected cell, so a recycled cell
		// never keeps a selected icon from an earlier position.
		mainviewholder.icon.setBackgroundResource(activity.tabIcons[i]);
		mainviewholder.title.setText(activity.tabTitles[i]);
		// The tab shown (selectedTab, 0 at start) is drawn as selected; any other cell, recycled or
		// not, has no selected background.
		if (i == activity.selectedTab)
		{
			mainviewholder.icon.setBackgroundResource(activity.tabIconsSelected[i]);
			view.setBackgroundResource(R.drawable.menu_item_bg);
		} else
		{
			view.setBackgroundDrawable(null);
		}
		return view;
	}
}
