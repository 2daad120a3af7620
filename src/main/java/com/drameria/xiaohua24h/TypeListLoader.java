/*
 * Background fetch of the current pageNum's articles into activity.items. It posts
 * TypeListAdapterSetter on success, even for an empty list, or TypeListLoadFailNotifier on null.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

final class TypeListLoader implements Runnable {
	
	final TypeActivity activity;
	
	TypeListLoader(TypeActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.items = DataFactory.fetchArticleList(activity, String
				.valueOf(activity.pageNum), "-1", "0", "1", "4");
		if (activity.items != null) {
			activity.runOnUiThread(new TypeListAdapterSetter(this));
		} else {
			activity.runOnUiThread(new TypeListLoadFailNotifier(this));
		}
	}
}
