/*
 * Holds one ContentDetailActivity reference, fixed at construction, for later use.
 */
package com.drameria.xiaohua24h;

final class ActivityHolder {
	final ContentDetailActivity contentActivity;

	ActivityHolder(ContentDetailActivity content) {
		contentActivity = content;
	}
}
