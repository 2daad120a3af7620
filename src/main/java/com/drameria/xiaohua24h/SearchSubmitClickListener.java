/*
 * Submits the search box: it hides the soft keyboard, and for non-blank text resets to page 1,
 * switches from the keyword layout to the result list and loads.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchSubmitClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchSubmitClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.currentKeyword = this.activity.searchInput.getText().toString().trim();
		
		InputMethodManager imm = 
			(InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden even for blank text, which otherwise leaves the screen as it was.
		imm.hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
		
		if (!this.activity.currentKeyword.equals("")) {
			this.activity.pageNum = 1;
			
			this.activity.keywordsLayout.setVisibility(View.GONE);
			this.activity.resultList.setVisibility(View.VISIBLE);
			
			this.activity.loadData();
		}
	}

}
