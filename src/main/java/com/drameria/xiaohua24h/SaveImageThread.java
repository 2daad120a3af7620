package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.FileUtils;
import com.drameria.xiaohua24h.cache.Md5Util;
import com.drameria.xiaohua24h.data.DataManager;

import java.io.File;

/**
 * Copies the currently shown image to storage off the UI thread, then reports the outcome on the
 * UI thread.
 */
final class SaveImageThread extends Thread{
	
	final DetailGalleryActivity activity;
	
	SaveImageThread(DetailGalleryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Replaced by the failure text if any exception occurs or there is no file to copy;
	 * SaveResultToastRunnable reads it.
	 */
	String saveMessage = "成功保存到SDCard/xiaohua24h";

	@Override
	public final void run()
	{
		if(this.activity.fileUtils == null)
		{
			this.activity.fileUtils = new FileUtils();
		}
		
		try
		{
			String localImageKey = activity.dataList.get(activity.currentIndex);
			// Only keys containing two consecutive backslashes are rewritten; the regex then turns
			// each single backslash into "/", so "a\\b" becomes "a//b".
			if(!localImageKey.contains("\\\\"))
			{
				localImageKey = activity.getCachedFilePath(localImageKey);
			}
			else
			{
				localImageKey = activity.getCachedFilePath(localImageKey.replaceAll("\\\\", "/"));
			}
			// The WebView cache copy is preferred. Otherwise the icon-directory file named by the
			// key's MD5 is used, and if that is absent nothing is copied and the failure is
			// reported.
			if (localImageKey != null && !localImageKey.trim().equals(""))
			{
				localImageKey = activity.getApplicationContext()
						.getCacheDir().getAbsolutePath()
						+ "/webviewCache/" + localImageKey;
				activity.fileUtils.copyImageFile(localImageKey,
						activity.pageTitle, activity.currentIndex + "");
			}
			else
			{
				localImageKey = activity.dataList.get(activity.currentIndex);
				String localPath = DataManager.getIconDir() + Md5Util.md5(localImageKey);
				File localFile = new File(localPath);
				if (localFile.exists())
				{
					activity.fileUtils.copyImageFile(localPath,
							activity.pageTitle, activity.currentIndex + "");
				}
				else
				{
					saveMessage = "对不起，保存到SD卡失败，请重试！";
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			saveMessage = "对不起，保存到SD卡失败，请重试！";
		}
		// Toasts must be shown on the UI thread.
		this.activity.runOnUiThread(new SaveResultToastRunnable(this));
	}
}
