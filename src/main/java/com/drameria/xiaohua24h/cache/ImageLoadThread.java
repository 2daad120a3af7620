/*
 * Loads one image off the main thread. It first records the status for dataUuid, then reads a
 * local file named after the URL's last segment minus its extension, or downloads it if the
 * network is up. Only a non-null drawable is cached under the URL and posted as message 0 to the
 * handler; every other outcome posts nothing.
 */
package com.drameria.xiaohua24h.cache;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.drameria.xiaohua24h.data.DataManager;

import java.io.File;
import java.lang.ref.SoftReference;

final class ImageLoadThread extends Thread {
	final ImageLoader owner;
	private final String dataUuid;
	private final String path;
	private final Handler handler;

	ImageLoadThread(ImageLoader owner, String dataUuid, String path,
			Handler handler) {
		this.owner = owner;
		this.dataUuid = dataUuid;
		this.path = path;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Drawable drawable = null;

		// Status for "-1" is never cached, matching the handler, which skips that key.
		if (!dataUuid.equals("-1")) {
			// 缓存图标加载状态
			owner.statusCache.put(dataUuid, owner.helper.getStatus(dataUuid));
		}

		try {
			if (path != null && path.contains("/")) {
				String name = path
						.substring(path.lastIndexOf("/") + 1) ;

				//  文件名中包含 "."
				File file = new File(DataManager.getIconDir() + name.substring(0, name.lastIndexOf(".")));
				if (file.exists()) {
					Logger2.logInfo("本地读取:"+DataManager.getIconDir()+ name.substring(0, name.lastIndexOf(".")));
					drawable = Drawable.createFromPath(DataManager.getIconDir()
							+ name.substring(0, name.lastIndexOf(".")));
				}
				// 本地不存在图片,网络加载
				else {
					if (NetworkUtil.isNetworkAvailable(owner.context)) {
						drawable = ImageLoader.downloadDrawable(path, name);
					}
				}
				if (drawable != null) {
					owner.softCache.put(path, new SoftReference(drawable));

					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
