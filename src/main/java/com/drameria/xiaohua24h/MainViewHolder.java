/*
 * Holds a tab cell's icon and title views so MainGridAdapter can reuse them from the cell's tag.
 */
package com.drameria.xiaohua24h;

import android.widget.ImageView;
import android.widget.TextView;

final class MainViewHolder
{
	public ImageView icon;
	public TextView title;
	final com.drameria.xiaohua24h.MainActivity activity;

	MainViewHolder(com.drameria.xiaohua24h.MainActivity activity)
	{
		this.activity = activity;
	}
}
