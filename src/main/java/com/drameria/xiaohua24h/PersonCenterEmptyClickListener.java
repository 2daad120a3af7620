/*
 * Click handler for the person center screen whose onClick does nothing when its view is tapped.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class PersonCenterEmptyClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;
	
	PersonCenterEmptyClickListener(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
	}

}
