/*
 * Runs when ImageOpener.open() picks the detail page, including its fallback path: it lists every
 * item's getDataUuid() in order, then opens MainDetailActivity at the owner's position.
 */
package com.drameria.xiaohua24h.cache;

import android.content.Intent;

import com.drameria.xiaohua24h.MainDetailActivity;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builds the MainDetailActivity intent and starts it from this new thread.
 */
final class MainDetailLaunchThread extends Thread {
	final ImageOpener owner;
	MainDetailLaunchThread(ImageOpener owner){
		this.owner=owner;
	}
	
	public final void run(){
		//快速获取文章id
		ArrayList<String> items=new ArrayList<String>();
		for(int i=0;i<this.owner.dataList.size();i++){
			// A non-DetailInfo element throws here, ending the thread before anything starts.
			DetailInfo data=(DetailInfo)this.owner.dataList.get(i);
			items.add(data.getDataUuid());
		}	   		
		Intent intent= new Intent();
		intent.setClass(this.owner.activity,MainDetailActivity.class);
		// This key carries the list index, for example 2 for the third item, not an id.
		intent.putExtra("curDataUuid", new Integer(this.owner.position));
		intent.putStringArrayListExtra("dataIds", items);
		intent.putExtra("data", (Serializable)this.owner.dataList.get(this.owner.position));
		this.owner.activity.startActivity(intent);
	}
}
