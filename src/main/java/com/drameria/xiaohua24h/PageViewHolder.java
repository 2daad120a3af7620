/*
 * Plain holder of a RelativeLayout, a LinearLayout and an ImageView, plus the
 * DetailGalleryActivity it was created for; it has no behavior.
 */
package com.drameria.xiaohua24h;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class PageViewHolder {
	final DetailGalleryActivity owner;

	PageViewHolder(DetailGalleryActivity owned) {
		this.owner = owned;
	}

	public RelativeLayout layout;
	public LinearLayout linearLayout;
	public ImageView imageView;
}
