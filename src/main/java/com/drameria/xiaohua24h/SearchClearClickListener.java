/*
 * Clears the search box, restores its hint and switches back from the result list to the keyword
 * layout, without touching items or the page number.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class SearchClearClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClearClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.searchInput.setText("");
		this.activity.searchInput.setHint(R.string.search_edit_hint);
		
		this.activity.keywordsLayout.setVisibility(View.VISIBLE);
		this.activity.resultList.setVisibility(View.GONE);
	}

}
