/*
 * Click handler that ignores its view and reloads favorites through the static
 * FavoriteActivity.reloadFavorites for its stored activity.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.view.View.OnClickListener;

final class FavoriteReloadClickListener implements OnClickListener {
	
	final FavoriteActivity activity;

	FavoriteReloadClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FavoriteActivity.reloadFavorites(activity);
	}
}
