/*
 * Gallery item click handler that opens ImageOpener over activity.items at the clicked position.
 * The click is ignored when items is null or the position is out of range.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.AdapterView;

import com.drameria.xiaohua24h.cache.ImageOpener;

final class TypeGalleryClickListener implements AdapterView.OnItemClickListener {
	
	final TypeActivity activity;
	
	TypeGalleryClickListener(TypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.items != null && activity.items.size() > position) {
			new ImageOpener(activity, activity.items, position).open();
		}
	}
}
