package com.drameria.xiaohua24h.cache;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.drameria.xiaohua24h.callback.OnImageLoadListener;

/**
 * Created inside loadDrawable, so messages are handled on that caller's thread, which must have a
 * Looper.
 */
final class ImageLoadHandler extends Handler {
	final ImageLoader owner;
	private final String dataUuid;
	private final OnImageLoadListener callback;
	private final String path;

	ImageLoadHandler(ImageLoader owner, String dataUuid,
			OnImageLoadListener callback, String path) {
		this.owner = owner;
		this.dataUuid = dataUuid;
		this.callback = callback;
		this.path = path;
	}

	@Override
	public final void handleMessage(Message message) {
		// A dataUuid of "-1" suppresses the callback. Otherwise the listener gets the status the load
		// thread cached for this dataUuid, the drawable and the image path.
		if (!dataUuid.equals("-1")) {
			// 获取加载状态
			String status = (String) owner.statusCache.get(dataUuid);
			// 加载图片
			callback.onImageLoaded(status, (Drawable) message.obj, path);
		}
		
	}
}
