/*
 * Binds the activity's tasks list to the config ListView, one row per BookInfo with a checkbox and
 * the item's author text. A row is inflated once and then reused through the ConfigItemHolder
 * stored in its tag. Each bind attaches a new ConfigCheckChangeListener, so checking a row writes
 * straight back into that row's current item.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drameria.xiaohua24h.model.BookInfo;

/**
 * ListView struct List_Item: |-----------|----------| | checkbox | text
 * | |-----------|----------|
 *
 */
public final class ConfigListAdapter extends BaseAdapter {

	final LixianDownloadConfigActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * Holds only the holder of the row being bound; getView overwrites it on every call.
	 */
	private ConfigItemHolder holder = null;

	public ConfigListAdapter(LixianDownloadConfigActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return activity.tasks.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.tasks.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_config, null);
			holder = new ConfigItemHolder(activity);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.config_item_checkbox);
			holder.nameView = (TextView) convertView.findViewById(R.id.config_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ConfigItemHolder) convertView.getTag();
		}
		final BookInfo item = activity.tasks.get(position);
		// The new listener is set before setChecked, so restoring the checkbox writes this item's
		// own value back to it, and a recycled row's old listener never receives another item's
		// state.
		holder.checkBox.setOnCheckedChangeListener(new ConfigCheckChangeListener(this, item));
		holder.checkBox.setChecked(item.isFavorite());
		holder.nameView.setText(item.getAuthor());
		return convertView;
	}

}
