/*
 * Opens the tapped search result through ImageOpener, passing the whole items list and the
 * position.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.AdapterView;

import com.drameria.xiaohua24h.cache.ImageOpener;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;
	
	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {
		
		// A null items list or a position past its end makes the tap do nothing.
		if (this.activity.items != null && this.activity.items.size() > position) {
			ImageOpener opener = new ImageOpener(this.activity, this.activity.items, position);
			opener.open();
		}
	}

}
