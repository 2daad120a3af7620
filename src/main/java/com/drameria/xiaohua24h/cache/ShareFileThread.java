/*
 * Shares one image file through the system chooser on a thread of its own: run builds a single
 * ACTION_SEND intent whose stream is a file Uri of the path and whose subject and chooser title
 * are the title.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands the image to any app that takes it: an ACTION_SEND chooser with the file as the stream
 * and the title with its link as the text. SendFileThread is the e-mail variant.
 */
final class ShareFileThread extends Thread {
	final FileShareItemListener owner;
	ShareFileThread(FileShareItemListener owner,String filename,String title,String subject,Activity activity){
		this.owner=owner;
		this.filePath=filename;
		this.title=title;
		this.detail=subject;
		this.activity=activity;
	}

	private final String filePath,title,detail;
	private final Activity activity;
	public final void run(){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The constructor's subject argument is stored as detail and put inside the brackets, e.g.
		// title "A" and subject "x" give "A,详情点击[x]".
		intent.putExtra(Intent.EXTRA_TEXT, title + ",详情点击[" + detail + "]");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.filePath)));
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
