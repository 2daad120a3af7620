/*
 * UI-thread callback that shows the SaveImageThread's final saveMessage, success or failure, as a
 * short toast.
 */
package com.drameria.xiaohua24h;

import android.widget.Toast;

final class SaveResultToastRunnable implements Runnable{
	
	final SaveImageThread saveThread;
	
	SaveResultToastRunnable(SaveImageThread saveImageThread) {
		this.saveThread = saveImageThread;
	}
	@Override
	public final void run(){
		Toast.makeText(this.saveThread.activity, this.saveThread.saveMessage, Toast.LENGTH_SHORT).show();
	}
}
