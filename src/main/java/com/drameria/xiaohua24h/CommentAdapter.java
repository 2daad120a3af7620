/*
 * List adapter for the comments held in GenTieActivity.items. It reads that list on every call and
 * keeps no copy, so rows added to items appear after notifyDataSetChanged. Each row is inflated
 * once and then reused through a CommentViewHolder kept in the view's tag.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drameria.xiaohua24h.model.ShareInfo;

final class CommentAdapter  extends BaseAdapter {
    final GenTieActivity activity;
	private Context context;
	private LayoutInflater inflater;

	public CommentAdapter(GenTieActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return activity.items.get(index);
	}

	@Override
	public final long getItemId(int id) {
		// The position doubles as the id, so a row's id changes when items are inserted ahead of
		// it.
		return id;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// Only a fresh row is inflated and has its three TextViews looked up; a recycled row gets
		// its holder back from the tag and skips findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_news_gentie, null);
			holder = new CommentViewHolder(activity);
			holder.nameView = ((TextView) convertView.findViewById(R.id.text_news_source));
			holder.timeView = ((TextView) convertView.findViewById(R.id.text_news_date));
			holder.bodyView = ((TextView) convertView.findViewById(R.id.text_news_title));
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// Every entry in items must be a ShareInfo, or this cast throws.
		ShareInfo item = (ShareInfo) activity.items.get(index);
		// ShareInfo fields: userName is the poster name, content is the body, and createTime is
		// the date text.
		holder.nameView.setText(item.getUserName());
		holder.bodyView.setText(item.getContent());
		holder.timeView.setText(item.getCreateTime());
		return convertView;
	}
}
