/*
 * Handles a tap in the file share list. It closes the dialog, reads the whole file into memory,
 * and shares it by the route that the tapped position selects. Positions 0 to 2 pass the bytes and
 * a caption to UMSnsService, while positions 3 and 4 hand the file path to background threads. A
 * missing file, a directory, or a file that cannot be opened shows a failure toast and stops.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drameria.xiaohua24h.MessageDialog;
import com.umeng.api.sns.UMSnsService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class FileShareItemListener implements AdapterView.OnItemClickListener {
	private final MessageDialog dialog;
	private final String filename;
	private final Activity activity;
	private final String title;
	private final String subject;
	FileShareItemListener(MessageDialog dialog, String filename,Activity activity,String title,String subject){
		this.dialog=dialog;
		this.filename=filename;
		this.activity=activity;
		this.title=title;
		this.subject=subject;
	}
	public final void onItemClick(AdapterView parent,View view,int position,long id){
		dialog.dismiss();
		BufferedInputStream imgBis = null;
		try{
			File file = new File(filename);
			if(!file.exists() || file.isDirectory()){
				Toast.makeText(activity,"发送失败,请重试！", Toast.LENGTH_SHORT).show();
				   return ;
			}
			try {
				imgBis = new BufferedInputStream (new FileInputStream(filename));
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(activity,"发送失败,请重试！", Toast.LENGTH_SHORT).show();
				return;
			}
			byte temp[] = new byte[imgBis.available()];
			imgBis.read(temp);
			// Positions follow the row order of ShareDialogs' list. Any other position reads the
			// file and then does nothing.
			switch(position){
			      case 0: 
			    	  UMSnsService.c(activity, temp, title+",详情点击["+subject+"]");
			    	  break;
			      case 1:
			    	  UMSnsService.b(activity, temp, title+",详情点击["+subject+"]");
			    	  break;
			      case 2:
			    	  UMSnsService.a(activity, temp, title+",详情点击["+subject+"]");
			    	  break;
			      case 3:
			    	  // The bytes read above are not passed on; the thread works from the file
			    	  // path.
			    	  new SendFileThread(this,this.filename,this.title,this.subject,this.activity).start();      	  
			    	  break;
			      case 4:
			      	  new ShareFileThread(this,this.filename,this.title,this.subject,this.activity).start();
			    	  break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(imgBis != null){
				try {
					imgBis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
