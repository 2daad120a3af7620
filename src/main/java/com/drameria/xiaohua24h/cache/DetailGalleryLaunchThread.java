/*
 * Opens DetailGalleryActivity from a new thread. It passes the uuid of every item in the owner's
 * list, the current position and the current item.
 */
package com.drameria.xiaohua24h.cache;

import android.content.Intent;

import com.drameria.xiaohua24h.DetailGalleryActivity;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.io.Serializable;
import java.util.ArrayList;

final class DetailGalleryLaunchThread extends Thread {
	final ImageOpener owner;

	DetailGalleryLaunchThread(ImageOpener owner) {
		this.owner=owner;
	}

	public final void run() {
		//快速获取文章id
		ArrayList<String> items=new ArrayList<String>();
		// Every list element must be a DetailInfo. Otherwise the cast throws and the thread ends
		// without launching anything.
		for(int i=0;i<this.owner.dataList.size();i++){
			DetailInfo data=(DetailInfo)this.owner.dataList.get(i);
			items.add(data.getDataUuid());
		}	   		
		Intent intent= new Intent();
		intent.setClass(this.owner.activity,DetailGalleryActivity.class);
		// Despite its key name, this extra carries the list index, not a uuid.
		intent.putExtra("curDataUuid", new Integer(this.owner.position));
		intent.putStringArrayListExtra("dataIds", items);
		intent.putExtra("from_flag", 1);
		intent.putExtra("data", (Serializable)this.owner.dataList.get(this.owner.position));
		this.owner.activity.startActivity(intent);
	}
}
