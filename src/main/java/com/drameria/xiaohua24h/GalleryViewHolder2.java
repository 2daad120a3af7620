/*
 * Holds the image, title and counter views of one gallery row; GalleryAdapter2 caches it in the
 * row's tag.
 */
package com.drameria.xiaohua24h;

import android.widget.ImageView;
import android.widget.TextView;

final class GalleryViewHolder2 {
	
	public ImageView image;
	public TextView title;
	public TextView counter;
	
	final TypeActivity activity;
	
	GalleryViewHolder2(TypeActivity activity) {
		this.activity = activity;
	}
}
