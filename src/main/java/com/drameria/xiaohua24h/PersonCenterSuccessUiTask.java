/*
 * Runs on the UI thread after a successful person center load and turns dataList into grid cells,
 * one per entry, then swaps the loading state for the refresh view.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.SimpleAdapter;

import com.drameria.xiaohua24h.model.ArticleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class PersonCenterSuccessUiTask implements Runnable {
	final PersonCenterLoadTask loadTask;
	
	PersonCenterSuccessUiTask(PersonCenterLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public final void run() {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Entries must be ArticleInfo or the unchecked cast fails; every cell gets the same gift
		// icon beside the entry's author.
		for(ArticleInfo info : (List<ArticleInfo>) this.loadTask.activity.dataList) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", R.drawable.free_gift);
			item.put("ItemText", info.getAuthor());
			list.add(item);	
		}
	
		// Keys and view ids pair by position in the two arrays.
		SimpleAdapter sAdapter = new SimpleAdapter(this.loadTask.activity, 
				list, 
				R.layout.night_item,
				new String[] { "ItemImage", "ItemText" }, 
				new int[] { R.id.ItemImage, R.id.ItemText });
		
		this.loadTask.activity.gridView.setAdapter(sAdapter);

		this.loadTask.activity.loadingLayout.setVisibility(View.GONE);
		this.loadTask.activity.refreshView.setVisibility(View.VISIBLE);
		this.loadTask.activity.progressBar.setVisibility(View.GONE);
	}

}
