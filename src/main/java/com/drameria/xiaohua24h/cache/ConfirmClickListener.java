/*
 * Handles the confirm button of the viewing-choice dialog that ImageOpener builds. It closes the
 * dialog, turns the two choice boxes into a mode value, saves that value if remember is ticked,
 * and then opens the matching screen.
 */
package com.drameria.xiaohua24h.cache;

import android.view.View;
import android.widget.CheckBox;

final class ConfirmClickListener implements View.OnClickListener {
	private final CheckBox originalCheck;
	private final CheckBox alternateCheck;
	private final CheckBox rememberCheck;	
	final ImageOpener owner;
	ConfirmClickListener(ImageOpener owner, CheckBox originalCheck, CheckBox alternateCheck,CheckBox rememberCheck) {
		this.owner=owner;
		this.originalCheck=originalCheck;
		this.alternateCheck=alternateCheck;
		this.rememberCheck=rememberCheck;
	}

	public final void onClick(View v) {
		try{
			owner.dialog.dismiss();
			String value;
			// Only the alternate box checked on its own gives "1". Both checked or neither falls
			// back to "2", the detail page.
			if (!originalCheck.isChecked() && alternateCheck.isChecked()) {
				value = "1";
			} else {
				value = "2";
			}
			if (rememberCheck.isChecked()) {
				owner.prefs.edit().putString("picture_skim_way", value).commit();
				owner.prefs.edit().putBoolean("picture_remember", true).commit();
			}
			if(value.trim().equals("2")){
				//打开详情页
				owner.startDetailActivity();
			}else if(value.trim().equals("1")){
				//打开图片画廊
				owner.startGalleryActivity();
			}		
		}catch(Exception e){
			e.printStackTrace();
				// Any failure still ends on the detail page.
				owner.startDetailActivity();
		}
	}
}
