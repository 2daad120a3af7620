package com.drameria.xiaohua24h;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Makes a view's click do the same as the activity's back action.
 */
final class ActivityDetailClickListener implements OnClickListener{

	final ActivityDetailActivity activity;
	
	ActivityDetailClickListener(ActivityDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.activity.backPressed();
	}
}
