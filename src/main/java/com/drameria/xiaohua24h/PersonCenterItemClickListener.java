/*
 * Opens the detail screen for a tapped grid cell.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class PersonCenterItemClickListener implements AdapterView.OnItemClickListener {
	final PersonCenterActivity activity;
	
	PersonCenterItemClickListener(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this.activity, ActivityDetailActivity.class);
		// Position indexes dataList directly, which holds because grid cells are built one per
		// entry in list order; the entry must be Serializable or the cast fails.
		intent.putExtra("activity", (Serializable)this.activity.dataList.get(position));
		this.activity.startActivity(intent);
	}

}
