/*
 * Click handler that ignores the clicked view and calls the static
 * ActivityDetailActivity.showInputDialog with the activity given at construction.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the activity's input dialog on click.
 */
final class ActivityDetailClickListener implements OnClickListener{

	final ActivityDetailActivity activity;
	
	ActivityDetailClickListener(ActivityDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		ActivityDetailActivity.showInputDialog(this.activity);
	}
}
