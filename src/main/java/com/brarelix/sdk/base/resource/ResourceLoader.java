/*
 * Decodes bitmaps bundled in the app's assets, joining an optional subfolder to the file name.
 */
package com.brarelix.sdk.base.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import com.brarelix.sdk.base.log.LogUtils;
import com.brarelix.sdk.base.util.IoUtils;

/**
 * SDK自带资源的读取类，图片放在assets的dir目录下.
 */
public final class ResourceLoader {

	/**
	 * Decodes assets/dir/file with the given options (null for the defaults). Returns null when
	 * the file is missing or does not decode.
	 */
	public static final Bitmap loadBitmap(BitmapFactory.Options options, Context context, String dir, String file) {
		Bitmap bitmap = null;
		if (context != null && file != null) {
			InputStream is = null;
			try {
				is = context.getAssets().open(dir == null ? file : dir + "/" + file);
				// decodeStream returns null for data it cannot decode, so a bad file also ends as
				// a null result without an exception.
				bitmap = BitmapFactory.decodeStream(is, null, options);
			} catch (IOException e) {
				// A missing file is only logged; bitmap stays null and is returned.
				LogUtils.logError();
			} finally {
				// Runs on every path, including when open failed and is is still null.
				IoUtils.closeQuietly(is);
			}
		}
		return bitmap;
	}
}
