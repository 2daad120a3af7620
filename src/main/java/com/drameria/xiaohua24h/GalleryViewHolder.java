package com.drameria.xiaohua24h;

import android.widget.TextView;

/**
 * Caches the title view of one gallery cell so IndexGalleryAdapter can rebind reused cells.
 */
final class GalleryViewHolder {
	public TextView titleView;
	final IndexActivity activity;

	GalleryViewHolder(IndexActivity indexActivity) {
		this.activity = indexActivity;
	}
}
