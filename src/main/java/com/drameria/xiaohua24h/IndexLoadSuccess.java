package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.adapter.ArticleAdapter;

/**
 * Runs on the UI thread after IndexLoader fills cachedList. It builds a new ArticleAdapter from
 * that list, sets it on newsList, and swaps the progress bar back for the refresh image.
 */
final class IndexLoadSuccess implements Runnable {

	final IndexLoader loader;

	IndexLoadSuccess(IndexLoader indexLoader) {
		this.loader = indexLoader;
	}

	@Override
	public final void run() {
		loader.activity.adapter = new ArticleAdapter(loader.activity, loader.activity.newsList, loader.activity.cachedList);
		loader.activity.newsList.setAdapter(loader.activity.adapter);
		loader.activity.progressBar.setVisibility(View.GONE);
		loader.activity.refreshImage.setVisibility(View.VISIBLE);
	}
}
