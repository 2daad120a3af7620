/*
 * Saves a status value on a background thread. It writes through ArticleCache only when the value
 * differs from what the activity's store returns for that key, so saving the same value again
 * costs just one read. Exceptions are printed.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.ArticleCache;

final class SaveSettingThread extends java.lang.Thread
{
	private final String key;
	private final String value;
	final com.drameria.xiaohua24h.MainDetailActivity activity;

	SaveSettingThread(com.drameria.xiaohua24h.MainDetailActivity activity, String key, String value)
	{
		this.activity = activity;
		this.key = key;
		this.value = value;
	}

	@Override
	public final void run()
	{
		try
		{
			String s = activity.store.getStatus(key);
			// A null stored value counts as different, so the write goes ahead; a null value here
			// throws and ends in the catch.
			if (!value.equals(s))
				ArticleCache.updateStatus(key, value);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
