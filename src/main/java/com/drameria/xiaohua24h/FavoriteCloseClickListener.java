/*
 * Click handler that finishes the FavoriteActivity it was built with, whatever view was clicked.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.view.View.OnClickListener;

final class FavoriteCloseClickListener implements OnClickListener {
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
	
	
	final FavoriteActivity activity;

	FavoriteCloseClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}
	
}
