/*
 * Decides how to show the item at a list position: either the detail page or an image gallery.
 * Items whose topic id is not in the allowed set go straight to the detail page. For allowed
 * items, a saved choice is used when remember is on; otherwise a full-screen dialog asks, and
 * ConfirmClickListener acts on the answer. The helper listeners and launch threads read activity,
 * dataList, position, prefs and dialog directly from this object.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.drameria.xiaohua24h.R;
import com.drameria.xiaohua24h.MessageDialog;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.util.List;

public final class ImageOpener {	
	Activity activity;
	List dataList;
	int position;
	SharedPreferences prefs;
	/**
	 * Each launcher starts a new thread, so the caller may return before the screen opens.
	 */
	final void  startDetailActivity(){
		new MainDetailLaunchThread(this).start();
	}
	final void startGalleryActivity(){				
		new DetailGalleryLaunchThread(this).start();
	}
	/**
	 * Set only when the choice dialog is shown, and ConfirmClickListener dismisses it.
	 */
	MessageDialog dialog;
	public ImageOpener(Activity activity, List dataList,int position){
		this.activity=activity;
		this.dataList=dataList;
		this.position=position;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}
	
	public final void open(){
		 try{
			 // If the element is not a DetailInfo, or the position is out of range, control lands
			 // in the outer catch and nothing opens.
			 DetailInfo data=(DetailInfo)dataList.get(position);
			 
			 new PointsDialogManager(this.activity);
			 PointsDialogManager.isEnabled();

			 boolean isAllowIds=false;
			 try{
				 // Only items whose getTopicUuid() value is in ChannelConfig.allowedIds get a choice.
				 // All others go straight to the detail page.
				 isAllowIds=ChannelConfig.allowedIds.contains(data.getTopicUuid());
				 if(!isAllowIds){
					 //打开详情页
					 startDetailActivity();
					 return;
				 }
				 boolean remember=this.prefs.getBoolean("picture_remember", false);
				 if(remember){
					 // A stored value other than "1" or "2" opens nothing.
					 String skimWay=this.prefs.getString("picture_skim_way", "2");
					 if(skimWay.trim().equals("2")){
						 //打开详情页
						 startDetailActivity();
					 }else if(skimWay.trim().equals("1")){
						 //打开图片画廊
						 startGalleryActivity();
					 }
				 }else{
						DisplayMetrics dm=new DisplayMetrics();
						activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
						dialog=new MessageDialog(activity);
						Window window=dialog.getWindow();
						WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
						// The dialog window and its content are both sized to the full screen in
						// pixels.
						lp.width=dm.widthPixels;
						lp.height=dm.heightPixels;
						lp.gravity = Gravity.CENTER;
						window.setAttributes(lp);
						LayoutInflater inflator = LayoutInflater.from(activity);
						View content = inflator.inflate(R.layout.show_picture_way_dialog, null);
						ViewGroup.LayoutParams lps=new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels);
						dialog.addContentView(content, lps);
						final CheckBox originalCheck = (CheckBox) content.findViewById(R.id.picture_skim_original);
						final CheckBox alternateCheck = (CheckBox) content.findViewById(R.id.picture_skim_slide);
						final CheckBox rememberCheck = (CheckBox) content.findViewById(R.id.show_picture_way_check_remember);
						// This branch runs only when the stored flag is false, so the box starts
						// unchecked.
						rememberCheck.setChecked(this.prefs.getBoolean("picture_remember", false));
						final Button bConfirm = (Button) content.findViewById(R.id.show_picture_way_dialog_confirm);
						originalCheck.setOnCheckedChangeListener(new OriginalSkimCheckListener(this,alternateCheck));
						alternateCheck.setOnCheckedChangeListener(new AlternateSkimCheckListener(this,originalCheck));
						bConfirm.setOnClickListener(new ConfirmClickListener(this,originalCheck, alternateCheck, rememberCheck));
						dialog.show();					 
				 }
			 }catch(Exception e){
				 // Any failure after the cast, including during dialog setup, falls back to the
				 // detail page.
				 e.printStackTrace();	
				 //打开详情页
				 startDetailActivity();
			 }			
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	}
}
