/*
 * Shows a small dialog that lists five share targets, with one version for text and one for a
 * file. Both versions build the same list from shared static rows and differ only in the tap
 * listener, which receives the dialog so that it can dismiss it. A tap's position indexes the row
 * order set up here, so the listeners' switch cases depend on that order.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.drameria.xiaohua24h.R;
import com.drameria.xiaohua24h.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShareDialogs {
	private static String[] shareTitles =new String[]{"腾讯微博","新浪微博","人人网","邮件","其他更多方式"};
	/**
	 * Must match shareTitles in length and order, because the static block pairs them by index. A
	 * shorter array would throw during class setup.
	 */
	private static int[] shareIcons =new int[]{R.drawable.mm_title_btn_share_weibo_normal,R.drawable.umeng_share_logo_sina,R.drawable.umeng_share_logo_renren,R.drawable.mm_title_btn_send_email_normal,R.drawable.mm_title_btn_share_more_normal};
	private static List shareItems = null;
	static{
		// Built once per class load. Each row maps the keys the adapters read to a title and a
		// drawable id.
		shareItems = new ArrayList();		
		for(int i=0;i<shareTitles.length;i++){
			Map map = new HashMap();
			map.put("share_title",shareTitles[i]);
			map.put("share_icon",shareIcons[i]);
			shareItems.add(map);			
		}			
	}
	
	/**
	 * The detail argument becomes the text that the listener shares; title and subject are passed
	 * on as given.
	 */
	public static void showTextShareDialog(Activity activity, String subject,String title,String detail){
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setCanceledOnTouchOutside(true);	
		LayoutInflater inflator = LayoutInflater.from(activity);
		View content = inflator.inflate(R.layout.share_dialog, null);
		ViewGroup.LayoutParams lps=new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.addContentView(content, lps);
		ListView shareList=(ListView)content.findViewById(R.id.share_list);
		shareList.setOnItemClickListener(new TextShareItemListener(dialog,detail,activity,title,subject));
		SimpleAdapter adapter=new SimpleAdapter(activity,
				       shareItems,
				       R.layout.share_dialog_item, 
				       new String[]{"share_icon","share_title"}, 
				       new int[]{R.id.share_item_icon,R.id.share_item_title});
		shareList.setAdapter(adapter);
		dialog.show();
	}

	/**
	 * The parameter order differs from showTextShareDialog, since here title comes before
	 * filename.
	 */
	public static void showFileShareDialog(Activity activity, String title, String filename, String subject) {
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setCanceledOnTouchOutside(true);	
		LayoutInflater inflator = LayoutInflater.from(activity);
		View content = inflator.inflate(R.layout.share_dialog, null);
		ViewGroup.LayoutParams lps=new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.addContentView(content, lps);
		ListView shareList=(ListView)content.findViewById(R.id.share_list);
		shareList.setOnItemClickListener(new FileShareItemListener(dialog,filename,activity,title,subject));
		SimpleAdapter adapter=new SimpleAdapter(activity,
				       shareItems,
				       R.layout.share_dialog_item, 
				       new String[]{"share_icon","share_title"}, 
				       new int[]{R.id.share_item_icon,R.id.share_item_title});
		shareList.setAdapter(adapter);
		dialog.show();
	
	}
}
