/*
 * Click handler that calls the static FavoriteActivity.reloadFavorites for the activity given at
 * construction; the clicked view is not used.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.view.View.OnClickListener;

final class FavoriteMoreClickListener implements OnClickListener {
	
	final FavoriteActivity activity;

	
	FavoriteMoreClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		FavoriteActivity.reloadFavorites(this.activity);
	}
}
