/*
 * Keeps a config row's checkbox and its BookInfo in step: each check change writes the new state
 * into the item's favorite flag, which ConfigSubmitThread later reads to choose the topics to
 * download.
 */
package com.drameria.xiaohua24h;

import android.widget.CompoundButton;

import com.drameria.xiaohua24h.model.BookInfo;

final class ConfigCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	private final BookInfo item;
	final ConfigListAdapter adapter;
	ConfigCheckChangeListener(ConfigListAdapter configListAdapter, BookInfo item) {
		this.adapter = configListAdapter;
		this.item = item;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		item.setFavorite(isChecked);
	}

}
