/*
 * List item click handler that opens ImageOpener over activity.topics at the clicked position; a
 * null list or an out-of-range position does nothing.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.AdapterView;

import com.drameria.xiaohua24h.cache.ImageOpener;

/**
 * 图片点击事件
 */
final class TypeItemClickListener implements AdapterView.OnItemClickListener {
	
	final TypeActivity activity;
	
	TypeItemClickListener(TypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.topics != null && activity.topics.size() > position) {
			new ImageOpener(activity, activity.topics, position).open();			
		}
	}	
}
