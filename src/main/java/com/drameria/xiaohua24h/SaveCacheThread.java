/*
 * Background thread that writes cacheValue under cacheKey in the activity's dataStore. The write
 * is skipped when the stored status already equals the value, and any exception is printed and
 * dropped.
 */
package com.drameria.xiaohua24h;

final class SaveCacheThread extends Thread
{

	private final String cacheKey;
	private final String cacheValue;
	
	final DetailGalleryActivity activity;
	
	SaveCacheThread(DetailGalleryActivity activity, String cacheKey, String cacheValue) {
		this.activity = activity;
		this.cacheKey = cacheKey;
		this.cacheValue = cacheValue;
	}

	public final void run()
	{
		try
		{
			String lastState = activity.dataStore.getStatus(this.cacheKey);
			// A null stored status never equals the value, so it is always overwritten.
			if (!this.cacheValue.equals(lastState))
				activity.dataStore.updateStatus(this.cacheKey,
						this.cacheValue);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
