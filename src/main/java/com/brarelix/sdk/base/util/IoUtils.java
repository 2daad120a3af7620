/*
 * Stream helpers for closing without propagating IOException and for reading a stream fully into a
 * byte array.
 */
package com.brarelix.sdk.base.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

import com.brarelix.sdk.base.log.LogUtils;

public class IoUtils {
	private static final String logTag =IoUtils.class.getSimpleName();

	/**
	 * A null argument is allowed; an IOException from close is only logged.
	 */
	public static final void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
			LogUtils.logVerbose();
		}
	}

	/**
	 * Reads in 4096-byte chunks until read returns 0 or -1; returns null for a null stream and
	 * leaves the stream open.
	 */
	public static final byte[] readAll(InputStream is) {
		LogUtils.logInit();
		byte[] image = null;
		// 从输入流读取数据
		if (is != null) {
			int c = 0;
			byte[] buffer = new byte[4096];
			ByteArrayBuffer byteBuffer = new ByteArrayBuffer(0);
			try {
				do {
					c = is.read(buffer, 0, buffer.length);
					if (c > 0) {
						byteBuffer.append(buffer, 0, c);
					}
				} while (c > 0);
			} catch (IOException e) {
				// 读取异常不在此处理，原样抛给调用者
				throw rethrow(e);
			}
			image = byteBuffer.toByteArray();
		} else {
			LogUtils.log(logTag,"getContentsFromInputStream input is null");
		}

		return image;
	}

	/**
	 * The unchecked cast lets a checked IOException escape readAll without a throws clause, and
	 * the return type lets callers write "throw rethrow(e)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
