/*
 * Retry-button handler that passes its activity to TypeActivity.loadNextPage; any page bookkeeping
 * is left to that method.
 */
package com.drameria.xiaohua24h;

import android.view.View;

/**
 * 重新加载
 */
final class TypeRetryListener implements View.OnClickListener {
	
	final TypeActivity activity;
	
	TypeRetryListener(TypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Identical to TypeReloadListener: both call TypeActivity.loadNextPage.
		TypeActivity.loadNextPage(activity);
	}

}
