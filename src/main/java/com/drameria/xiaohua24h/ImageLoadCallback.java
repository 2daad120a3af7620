/*
 * Load listener for GalleryAdapter: it searches the activity's grid for the view tagged with image
 * and sets the drawable on it; when no view carries that tag, the result is dropped.
 */
package com.drameria.xiaohua24h;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.drameria.xiaohua24h.callback.OnImageLoadListener;

final class ImageLoadCallback implements OnImageLoadListener{
	
	final GalleryAdapter adapter;
	
	ImageLoadCallback(GalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(String url, Drawable result, String image){
		ImageView pImage = (ImageView) adapter.activity.gridView.findViewWithTag(image);
		if (pImage != null) {
			pImage.setImageDrawable(result);
		} 
	}
}
