/*
 * UI-thread step after TypeListLoader succeeds. It wraps the loaded items in a new ArticleAdapter
 * and stores it on the activity, where load-more updates refresh it. It then attaches the adapter
 * to the list and swaps the progress bar for the refresh icon.
 */
package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.adapter.ArticleAdapter;

final class TypeListAdapterSetter implements Runnable {
	
	final TypeListLoader loader;
	
	TypeListAdapterSetter(TypeListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		loader.activity.adapter = new ArticleAdapter(loader.activity, loader.activity.topicList, loader.activity.items);
		loader.activity.topicList.setAdapter(loader.activity.adapter);
		loader.activity.progressBar.setVisibility(View.GONE);
		loader.activity.refreshImage.setVisibility(View.VISIBLE);
	}
}
