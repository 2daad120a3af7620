/*
 * Opens the login screen from the person center whenever the bound view is tapped, using an
 * explicit intent on the held activity.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;
import android.view.View;

final class PersonCenterLoginClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;
	
	PersonCenterLoginClickListener(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity,  LoginActivity.class);
		this.activity.startActivity(intent);
	}

}
