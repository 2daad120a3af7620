/*
 * List adapter over SelfMenuActivity's menuItems that shows each item's author text and a check
 * box. The check state comes from itemMap, keyed by the item's cover. An entry whose second field
 * is "0" unchecks the box. Any other entry, or an item already marked favorite, checks it;
 * otherwise the box is unchecked. The result is written back into the item's favorite flag, so
 * binding a row also changes the model.
 */
package com.drameria.xiaohua24h;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drameria.xiaohua24h.model.BookInfo;

import java.util.List;

/**
 * 菜单的订阅适配类
 * 
 */
public final class SelfMenuAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Shared across getView calls; only the holder of the row currently being bound is meaningful.
	 */
	private SelfMenuViewHolder holder = null;
	
	final SelfMenuActivity activity;
	
	public SelfMenuAdapter(SelfMenuActivity activity,SelfMenuActivity c) {
		this.activity = activity;
		inflater = LayoutInflater.from(c);
	}
	
	public final List getItems() {
		return activity.menuItems;
	}

	@Override
	public final int getCount() {
		return activity.menuItems.size();
	}

	@Override
	public final Object getItem(int index) {
		return activity.menuItems.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View view, ViewGroup group) {
		try {
			if (view != null) {
				holder = (SelfMenuViewHolder) view.getTag();
			} else {
				// 加载布局
				view = inflater.inflate(R.layout.self_menu_item, null);

				holder = new SelfMenuViewHolder(activity);

				// 取出控件
				holder.checkBox = (CheckBox) view.findViewById(R.id.menu_check);
				holder.titleView = (TextView) view.findViewById(R.id.menu_text);

				view.setTag(holder);
			}

			BookInfo menuInfo = (BookInfo) activity.menuItems.get(index);

			holder.titleView.setText(menuInfo.getAuthor());

			// This test must run before the plain containsKey test below, or entries marked "0"
			// would be checked.
			if (activity.itemMap.containsKey(menuInfo.getCover()) &&
					((String[]) activity.itemMap.get(menuInfo.getCover()))[1].equals("0")) {
				holder.checkBox.setChecked(false);
				menuInfo.setFavorite(false);
			} else if (activity.itemMap.containsKey(menuInfo.getCover()) ||
					menuInfo.isFavorite()) {
				holder.checkBox.setChecked(true);
				menuInfo.setFavorite(true);
			} else {
				holder.checkBox.setChecked(false);
				menuInfo.setFavorite(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
}
