// Stand-in for the outside feedback SDK's entry points; the form itself is b_2.
package com.feedback;

import android.content.Context;

public final class FeedbackService {

	// The content stand-in server keeps feedback but sends no replies, so there is nothing to sync.
	public static void sync(Context context, FeedbackStyle style) {
	}

	public static void startFbActivity(Context context) {
		b_2.a(context);
	}
}
