/*
 * Delivers a loaded icon by looking up the gallery view whose tag equals the given string. If no
 * visible view carries that tag, for example because it was recycled, the image is dropped.
 */
package com.drameria.xiaohua24h;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.drameria.xiaohua24h.callback.OnImageLoadListener;

final class GalleryImageCallback implements OnImageLoadListener {
	
	final GalleryAdapter2 adapter;
	
	GalleryImageCallback(GalleryAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(String imageUrl, Drawable imageDrawable, String position) {
		ImageView imageView = (ImageView) adapter.gallery.findViewWithTag(position);
		if (imageView != null) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
