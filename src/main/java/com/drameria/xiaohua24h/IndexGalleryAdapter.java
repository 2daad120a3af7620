/*
 * Binds topic authors into the index screen's title strip and highlights the selected cell. The
 * selected index lives on the activity, and setSelectedIndex refreshes the strip only when that
 * index changes. getView compares the raw, unwrapped position with it, so only the cell at that
 * exact position is highlighted, not every repeat of the same topic.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drameria.xiaohua24h.model.BookInfo;

/**
 * Title strip for the gallery. It reports a huge count so the strip seems endless, and maps each
 * position back onto topics.
 */
final class IndexGalleryAdapter extends BaseAdapter {
	
	final IndexActivity activity;
	private LayoutInflater inflater;
	private Context context;

	@SuppressWarnings("deprecation")
	public IndexGalleryAdapter(IndexActivity indexActivity, Context context) {
		this.activity = indexActivity;
		this.context = context;
		inflater = LayoutInflater.from(context);
		TypedArray arrays = context.obtainStyledAttributes(R.styleable.Gallery);
		arrays.recycle();
	}

	public final void setSelectedIndex(int i) {
		if (i != activity.selectedIndex) {
			activity.selectedIndex = i;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object getItem(int i) {
		// Position maps onto topics by modulo; with 5 topics, position 12 gives topic 12 % 5 = 2.
		return activity.topics.get(i % activity.topics.size());
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		GalleryViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.index_list_title, null);
			viewHolder = new GalleryViewHolder(activity);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_Text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GalleryViewHolder) convertView.getTag();
		}
		int len = activity.topics.size();
		// the gallery repeats endlessly, so wrap the position into the item list
		int position = i % (activity.topics.size() == 0 ? 1 : activity.topics.size());
		// With no topics the divisor falls back to 1, so the modulo cannot throw. Position then
		// becomes 0, which is not below a length of 0, so nothing is bound.
		if(position>=0&&position<len)
		{
			try {
				BookInfo item = activity.topics.get(position);
				viewHolder.titleView.setText(item.getAuthor());
				if(i==activity.selectedIndex)
				{
					viewHolder.titleView.setTextColor(Color.WHITE);
					viewHolder.titleView.setBackgroundResource(R.drawable.index_title_selected);
				}
				else
				{
					viewHolder.titleView.setTextColor(Color.BLACK);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

}
