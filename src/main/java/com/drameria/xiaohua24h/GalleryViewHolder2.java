package com.drameria.xiaohua24h;

import android.widget.ImageView;
import android.widget.TextView;

final class GalleryViewHolder2 {
	
	public ImageView image;
	public TextView title;
	public TextView counter;
	
	final TypeActivity activity;
	
	private GalleryViewHolder2(TypeActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored. It only selects this package-visible constructor.
	 */
	GalleryViewHolder2(TypeActivity activity, byte unused) {
		this(activity);
	}
}
