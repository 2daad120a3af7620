package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

final class PersonCenterLoadTask implements Runnable {
	final PersonCenterActivity activity;
	
	PersonCenterLoadTask(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// dataList is overwritten before the null check, so a failed reload replaces the previous
		// list with null. A null result goes to the failure task; anything else goes to the
		// success task, both on the UI thread.
		this.activity.dataList = DataFactory.fetchTopics();
		
		if (this.activity.dataList != null) {
			this.activity.runOnUiThread(new PersonCenterSuccessUiTask(this));
		} else {
			this.activity.runOnUiThread(new PersonCenterFailureUiTask(this));
		}	
	}
	

}
