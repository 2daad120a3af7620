/*
 * Holds the views of one app-list row so AppListAdapter can reuse them from the row's tag without
 * searching the layout again.
 */
package com.drameria.xiaohua24h;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AppViewHolder
{
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public LinearLayout container;
	final MoreAppListActivity activity;

	AppViewHolder(MoreAppListActivity moreapplistactivity)
	{
		activity = moreapplistactivity;
	}
}
