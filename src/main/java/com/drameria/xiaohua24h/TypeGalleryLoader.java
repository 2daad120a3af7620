/*
 * Background task that fetches the gallery topics with fixed query arguments into activity.topics.
 * It then posts GalleryAdapterSetter to the UI thread, or TypeLoadFailNotifier when the result is
 * null.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.data.DataFactory;

final class TypeGalleryLoader implements Runnable {
	
	final TypeActivity activity;
	
	TypeGalleryLoader(TypeActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		Logger2.logInfo("setGalleryListAdapter========>");
		activity.topics = DataFactory.fetchArticleList(activity, "1", "-1", "1", "0", "4");
		if (activity.topics != null) {
			activity.runOnUiThread(new GalleryAdapterSetter(this));
		} else {
			activity.runOnUiThread(new TypeLoadFailNotifier(this));
		}
	}
}
