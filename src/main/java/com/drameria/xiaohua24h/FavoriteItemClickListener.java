/*
 * Item-click handler for the favorites list that opens the tapped entry through ImageOpener,
 * handing it the whole favorites list and the tapped position.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.drameria.xiaohua24h.cache.ImageOpener;
import com.drameria.xiaohua24h.cache.Logger2;

final class FavoriteItemClickListener implements OnItemClickListener {
	
	final FavoriteActivity activity;

	FavoriteItemClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		Logger2.logInfo(this.activity.favorites.size() + "/"+ position);
		// Nothing is opened when favorites is null or the position is at or past its end, e.g.
		// position 5 in a list of 5.
		if (activity.favorites != null)
			if (activity.favorites.size() > position) {
				ImageOpener opener = new ImageOpener(activity, this.activity.favorites, position);
				opener.open();
			}
	}
}
