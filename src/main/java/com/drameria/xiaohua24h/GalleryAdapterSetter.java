/*
 * Posted to the UI thread after the topics load; it attaches a new GalleryAdapter2 to the
 * activity's topic gallery.
 */
package com.drameria.xiaohua24h;

final class GalleryAdapterSetter implements Runnable {
	
	final TypeGalleryLoader loader;
	
	GalleryAdapterSetter(TypeGalleryLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		loader.activity.topicGallery.setAdapter(new GalleryAdapter2(loader.activity, loader.activity, loader.activity.topicGallery));
	}
}
