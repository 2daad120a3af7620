package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

import java.util.List;

final class PersonCenterLoadTask implements Runnable {
	final PersonCenterActivity activity;
	
	PersonCenterLoadTask(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// dataList is replaced only by a list, so after a failed reload the grid still shown keeps
		// its items. A null result goes to the failure task; anything else goes to the success
		// task, both on the UI thread.
		List topics = DataFactory.fetchActivities();
		
		if (topics != null) {
			this.activity.dataList = topics;
			this.activity.runOnUiThread(new PersonCenterSuccessUiTask(this));
		} else {
			this.activity.runOnUiThread(new PersonCenterFailureUiTask(this));
		}	
	}
	

}
