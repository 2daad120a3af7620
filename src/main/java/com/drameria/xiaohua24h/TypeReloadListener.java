/*
 * Click handler that starts TypeActivity's next-page load through the static loadNextPage.
 */
package com.drameria.xiaohua24h;

import android.view.View;

/**
 * 类型加载点击
 * 
 */
final class TypeReloadListener implements View.OnClickListener {
	
	final TypeActivity activity;
	
	TypeReloadListener(TypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		TypeActivity.loadNextPage(activity);
	}
}
