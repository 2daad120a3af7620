package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

/**
 * Fetches one page of articles off the UI thread into the activity's cachedList. It uses the
 * activity's pageIndex and currentCategoryId plus this loader's category id. It posts the success
 * step or the failure step by whether the result is null.
 */
final class IndexLoader implements Runnable 
{
	final IndexActivity activity;
	private final String categoryId;
	
	IndexLoader(IndexActivity indexActivity, String categoryId) 
	{
		this.activity = indexActivity;
		this.categoryId = categoryId;
	}

	@Override
	public final void run() 
	{
		activity.cachedList = DataFactory.fetchArticleList(activity, activity.pageIndex + "", activity.currentCategoryId, "0", "0", categoryId);
		if (activity.cachedList != null) 
		{
			activity.runOnUiThread(new IndexLoadSuccess(this));
		} 
		else 
		{
			activity.runOnUiThread(new IndexLoadFailure(this));
		}
		// Runs whether or not the fetch returned a list.
		IndexActivity.finishCategoryLoading(activity);
	}
}
