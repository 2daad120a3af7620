/*
 * Starts a fresh search from page 1 with the trimmed box text; blank text is ignored, and unlike
 * submit, no keyboard or layout change happens.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class SearchQueryClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchQueryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.currentKeyword = this.activity.searchInput.getText().toString().trim();
		if (!this.activity.currentKeyword.equals("")) {
			this.activity.pageNum = 1;
			this.activity.loadData();
		}
	}

}
