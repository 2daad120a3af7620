// Stand-in for the outside social sharing SDK: a = 人人网, b = 新浪微博, c = 腾讯微博. It hands the
// text (and the image, written to a cache file) to Android's ACTION_SEND, in a chooser titled with
// the network's name.
package com.umeng.api.sns;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class UMSnsService {

	public static void a(Activity activity, String text) {
		share(activity, null, text, "人人网");
	}

	public static void b(Activity activity, String text) {
		share(activity, null, text, "新浪微博");
	}

	public static void c(Activity activity, String text) {
		share(activity, null, text, "腾讯微博");
	}

	public static void a(Activity activity, byte[] image, String text) {
		share(activity, image, text, "人人网");
	}

	public static void b(Activity activity, byte[] image, String text) {
		share(activity, image, text, "新浪微博");
	}

	public static void c(Activity activity, byte[] image, String text) {
		share(activity, image, text, "腾讯微博");
	}

	private static void share(Activity activity, byte[] image, String text, String network) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		if (image != null) {
			File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir()
					: activity.getCacheDir(), "sns_share.jpg");
			try {
				FileOutputStream out = new FileOutputStream(file);
				out.write(image);
				out.close();
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				intent.setType("image/*");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		activity.startActivity(Intent.createChooser(intent, network));
	}
}
