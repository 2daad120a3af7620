package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

/**
 * Runs on the UI thread after IndexLoader gets no list. It shows a retry toast, hides the progress
 * bar and shows the refresh image again.
 */
final class IndexLoadFailure implements Runnable {

	final IndexLoader loader;

	IndexLoadFailure(IndexLoader indexLoader) {
		this.loader = indexLoader;
	}

	@Override
	public final void run() {
		Toast.makeText(loader.activity, "请求失败，请重试！", Toast.LENGTH_SHORT)
				.show();
		loader.activity.progressBar.setVisibility(View.GONE);
		loader.activity.refreshImage.setVisibility(View.VISIBLE);
	}
}
