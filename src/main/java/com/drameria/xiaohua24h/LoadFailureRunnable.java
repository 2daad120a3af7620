package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

final class LoadFailureRunnable implements Runnable {
	final ImageUrlExtractThread extractorThread;

	LoadFailureRunnable(ImageUrlExtractThread handler) {
		extractorThread = handler;
	}

	/**
	 * Runs when no image URL was found or the page could not be read. The bars stay visible for
	 * navigation, a default image fills the flipper, and a short toast appears.
	 */
	public final void run() {
		extractorThread.galleryActivity.loadingView.setVisibility(View.GONE);
		extractorThread.galleryActivity.topBar.setVisibility(View.VISIBLE);
		extractorThread.galleryActivity.bottomBar.setVisibility(View.VISIBLE);
		ImageView iView = new ImageView(extractorThread.galleryActivity);
		iView.setImageResource(R.drawable.gridview_default_galmm);
		extractorThread.galleryActivity.pageFlipper.addView(iView);
		Toast.makeText(extractorThread.galleryActivity, "对不起，数据加载失败，请查看下一条！", Toast.LENGTH_SHORT).show();
	}
}
