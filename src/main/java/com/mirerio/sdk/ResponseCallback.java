/*
 * The result of an ad fetch; AdLoadTask calls onLoaded on the UI thread.
 */
package com.mirerio.sdk;

interface ResponseCallback {
	public void onLoaded();
}
