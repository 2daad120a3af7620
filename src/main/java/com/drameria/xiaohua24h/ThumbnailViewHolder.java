/*
 * Per-cell holder that GalleryAdapter stores as the view tag, so recycled cells reuse their
 * ImageView.
 */
package com.drameria.xiaohua24h;

import android.widget.ImageView;

public final class ThumbnailViewHolder
{
	public ImageView imageView;

	final DetailGalleryActivity activity;
	
	public ThumbnailViewHolder(DetailGalleryActivity activity) {
		this.activity = activity;
	}
}
