/*
 * Handles a tap in the text share list by closing the dialog and sharing a caption built from the
 * title and the text. Positions 0 to 2 go to UMSnsService, position 3 opens an email chooser, and
 * position 4 opens a generic text share chooser. Any other position only closes the dialog.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drameria.xiaohua24h.MessageDialog;
import com.umeng.api.sns.UMSnsService;

final class TextShareItemListener implements AdapterView.OnItemClickListener {
	private final MessageDialog dialog;
	private final String text;
	private final Activity activity;
	private final String title;
	private final String subject;
	TextShareItemListener(MessageDialog dialog, String text,Activity activity,String title,String subject){
		this.dialog=dialog;
		this.text=text;
		this.activity=activity;
		this.title=title;
		this.subject=subject;
	}
   public final void onItemClick(AdapterView parent,View view,int position,long id){
	   dialog.dismiss();
	   switch(position){
	      case 0:
			// Null or blank text sends an empty string, which drops the title as well.
			if (text == null || text.trim().equals(""))
				UMSnsService.c(this.activity, "");
			else {
				// For example, title "A" and text "B" give "A,详情点击[B]".
				UMSnsService.c(this.activity,title + ",详情点击[" + text + "]");
			}
	    	  break;
	      case 1:
			if (text == null || text.trim().equals(""))
				UMSnsService.b(this.activity, "");
			else {
				UMSnsService.b(this.activity,title + ",详情点击[" + text + "]");
			}
	    	  break;
	      case 2:
			if (text == null || text.trim().equals(""))
				UMSnsService.a(this.activity, "");
			else {
				UMSnsService.a(this.activity,title + ",详情点击[" + text + "]");
			}
	    	  break;
	      case 3:
	    	try{
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			String[] recipients = new String[] { "your_email@qq.com" };
			String[] backupRecipients = new String[] { "contact@mail.example" };
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					recipients);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					title + "详情请点击:[" + text + "]");
			emailIntent
					.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			// message/rfc822 limits the chooser to apps that handle email.
			emailIntent.setType("message/rfc822");
			activity.startActivity(Intent.createChooser(emailIntent, "发送"));
			    	}catch(Exception e){
			    		e.printStackTrace();
						Toast.makeText(activity,
								"发送失败,请重试！", Toast.LENGTH_SHORT).show();
			    	}
	    	break;
	      case 4: 
	    	  try{
	    	  Intent intent = new Intent(Intent.ACTION_SEND);
	  		  intent.setType("text/plain");
	  		  intent.putExtra(Intent.EXTRA_SUBJECT, subject);
	  		  intent.putExtra(Intent.EXTRA_TEXT, title	+ "详情请点击:[" + text + "]");
	  		  // Here subject also serves as the chooser title, and failures are only printed.
	  		  activity.startActivity(Intent.createChooser(intent,subject));}catch(Exception e){
	  			  e.printStackTrace();
	  		  }
	    	  break;
	   }
   }
}
