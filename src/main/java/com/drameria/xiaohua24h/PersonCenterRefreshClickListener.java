/*
 * Reloads the person center data by calling the activity's loadData each time the refresh view is
 * tapped.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class PersonCenterRefreshClickListener implements View.OnClickListener {

	final PersonCenterActivity activity;
	
	PersonCenterRefreshClickListener(PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.loadData();
	}

}
