/*
 * Receives each loaded bitmap and updates the flipper page tagged with its URL. On success the
 * image is shown fitted to its view. On failure the page shows red error text, the spinner is
 * hidden, a toast appears, and the URL's cached bitmap is recycled.
 */
package com.drameria.xiaohua24h;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drameria.xiaohua24h.cache.BitmapCache;
import com.drameria.xiaohua24h.callback.OnBitmapLoadListener;
import com.drameria.xiaohua24h.data.DataManager;

final class ImageLoadCallback2 implements OnBitmapLoadListener {
	final DetailGalleryActivity galleryActivity;

	ImageLoadCallback2(DetailGalleryActivity activity) {
		this.galleryActivity = activity;
	}

	public final void onBitmapLoaded(Bitmap bm, String url) {
		// Pages are found by a tag equal to the URL; if none matches, every view stays null and
		// only the toast and recycle run.
		RelativeLayout childLayout = (RelativeLayout) this.galleryActivity.pageFlipper.findViewWithTag(url);
		ImageView imgView = null;
		TextView failureText = null;
		LinearLayout layout2 = null;
		ProgressBar progress = null;
		if (childLayout != null) {
			imgView = (ImageView) childLayout.findViewById(R.id.child_img);
			layout2 = (LinearLayout) childLayout.findViewById(R.id.tips_layout);
			failureText = (TextView) childLayout.findViewById(R.id.load_text_tips);
			progress = (ProgressBar) childLayout.findViewById(R.id.loading_progress_bar);
		}
		if (imgView == null || bm == null) {
			if (failureText != null) {
				failureText.setTextColor(Color.RED);
				failureText.setText("图片加载失败，请查看下一张");
			}
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			// The toast text depends on storage availability, so missing storage gets its own
			// message.
			if (DataManager.isStorageAvailable()) {
				Toast.makeText(this.galleryActivity, "图片加载失败，请查看下一张", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.galleryActivity, "Sd卡不存在，请使用web方式浏览", Toast.LENGTH_SHORT).show();
			}
			BitmapCache.recycleBitmap(url);
		} else {
			imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imgView.setImageBitmap(bm);
		}
		// The tips layout is hidden whenever a bitmap arrived, even if no image view was found.
		if (!(bm == null || layout2 == null)) {
			layout2.setVisibility(View.GONE);
		}
	}
}
