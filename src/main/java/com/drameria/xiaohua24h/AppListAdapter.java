/*
 * Feeds a list of ItemInfo entries to the list view of MoreAppListActivity, one inflated row per
 * item. Each row keeps an AppViewHolder in its tag, and its container is tagged with the item's
 * icon URL. Icons come from ImageLoader, which can hand one back at once; otherwise
 * AppIconLoadCallback fills the icon later by finding the row through that URL tag.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drameria.xiaohua24h.cache.ImageLoader;
import com.drameria.xiaohua24h.model.ItemInfo;

import java.util.List;

final class AppListAdapter extends android.widget.BaseAdapter
{
	ListView listView;
	private List apps;
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	final MoreAppListActivity activity;

	public AppListAdapter(MoreAppListActivity moreapplistactivity, Context context1, ListView listview, List list)
	{
		activity = moreapplistactivity;
		listView = null;
		context = context1;
		inflater = LayoutInflater.from(context1);
		imageLoader = new ImageLoader(context1);
		listView = listview;
		apps = list;
	}

	@Override
	public final int getCount()
	{
		return apps.size();
	}

	@Override
	public final Object getItem(int i)
	{
		return apps.get(i);
	}

	@Override
	public final long getItemId(int i)
	{
		// The position doubles as the id, so ids follow list order rather than item identity.
		return i;
	}

	@Override
	public final android.view.View getView(int i, android.view.View view, android.view.ViewGroup viewgroup)
	{
		AppViewHolder holder;
		if (view == null)
		{
			view = inflater.inflate(R.layout.moreapp_item, null);
			holder = new AppViewHolder(activity);
			holder.container = (LinearLayout)view.findViewById(R.id.more_app_layout);
			holder.icon = (ImageView)view.findViewById(R.id.app_icon);
			holder.title = (TextView)view.findViewById(R.id.app_name);
			holder.subtitle = (TextView)view.findViewById(R.id.jianjie);
			view.setTag(holder);
		} else
		{
			// A recycled row already carries the holder set at its first inflate, so no view
			// lookups are repeated.
			holder = (AppViewHolder)view.getTag();
		}
		int count = apps.size();
		// A position outside the list returns the row as is, so a recycled row would keep its old
		// content.
		if (i >= 0 && i < count)
		{
			ItemInfo iteminfo = (ItemInfo)apps.get(i);
			// the icon url tags the row so the load callback can find it
			holder.container.setTag(iteminfo.getIcon());
			// A null return shows the default image now, and the callback passed in can replace it
			// once the load ends.
			Drawable drawable = imageLoader.loadDrawable("-1", iteminfo.getIcon(), new AppIconLoadCallback(this));
			if (drawable == null)
				holder.icon.setImageResource(R.drawable.theme_default_news);
			else
				holder.icon.setImageDrawable(drawable);
			// A failure while setting text is only printed, and the row is still returned.
			try
			{
				holder.title.setText(iteminfo.getName());
				holder.subtitle.setText(iteminfo.getDescription());
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
		return view;
	}
}
