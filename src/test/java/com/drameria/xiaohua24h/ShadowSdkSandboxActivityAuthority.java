/*
 * Replaces the platform's sandbox check with one that always answers false, so activities started
 * in tests are treated as ordinary app activities.
 */
package com.drameria.xiaohua24h;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part, for every test (robolectric.properties): LocalActivityManager, behind MainActivity's
 * tabs and MainDetailActivity's pages, launches through ActivityThread.startActivityNow, which on
 * SDK 35 asks the SDK sandbox with a system context that Robolectric leaves null. No activity of
 * this app is a sandbox activity.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// A fixed false is never null, so launching does not depend on the system context that the
		// javadoc says Robolectric leaves null.
		return false;
	}
}
