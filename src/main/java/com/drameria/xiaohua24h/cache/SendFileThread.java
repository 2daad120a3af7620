/*
 * Builds an email send chooser for a shared image and starts it from a background thread. First it
 * copies the file through FileUtils under a name made from the title and the current time; if the
 * copy fails, it attaches the original path. The MIME type is picked from the attachment's file
 * extension.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SendFileThread extends Thread {
	final FileShareItemListener owner;
	SendFileThread(FileShareItemListener owner,String filename,String title,String subject,Activity activity){
		this.owner=owner;
		this.filePath=filename;
		this.title=title;
		this.detail=subject;
		this.activity=activity;
	}
	
	private final String filePath,title,detail;
	private final Activity activity;
	public final void run(){
		File attachment = null;
		try{
            // HH is the 24-hour clock, so a morning and an afternoon time give different stamps.
            String targetFile=FileUtils.copyImageFile(this.filePath,this.title,(new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()));
            attachment = new File(targetFile);
		}catch(Exception e){
			e.printStackTrace();
			// The fallback attaches the source file as it stands.
			attachment = new File(this.filePath);
		}
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String[] recipients = new String[] { "your_email@qq.com" };
		String[] backupRecipients = new String[] { "contact@mail.example" };
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				recipients);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				title + ",详情点击["	+ detail + "]");
		emailIntent
				.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri
				.fromFile(attachment));
		// For example, x.gz gives application/x-gzip and x.txt gives text/plain, while an image
		// such as x.jpg falls through to application/octet-stream.
		if (attachment.getName().endsWith(".gz")) {
			emailIntent.setType("application/x-gzip");
		} else if (attachment.getName().endsWith(".txt")) {
			emailIntent.setType("text/plain");
		} else {
			emailIntent.setType("application/octet-stream");
		}
		// The chooser is started from this worker thread, not from the UI thread.
		activity.startActivity(Intent.createChooser(emailIntent, "发送"));
	}
}
