/*
 * Sends the registration form to the user API on a worker thread and routes the outcome: success
 * saves the user name and moves to the person center, a rejection posts RegisterErrorUiTask and no
 * response posts RegisterNetworkErrorTask.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;
import android.content.SharedPreferences;

import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.model.LinkInfo;
import com.drameria.xiaohua24h.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class RegisterRequestTask implements Runnable {
	final RegisterClickListener listener;
	private final String userName;
	private final String password;
	/**
	 * Left null until run sets it; RegisterErrorUiTask reads its message, so it must be set before
	 * that task is posted.
	 */
	LinkInfo response;
	private String tag;
	
	RegisterRequestTask(RegisterClickListener listener, String userName, String password) {
		this.listener = listener;
		this.userName = userName;
		this.password = password;
		this.response = null;
		this.tag = "WH";
	}
	
	@Override
	public final void run() {	
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("user_name", this.userName));
		params.add(new BasicNameValuePair("password", this.password));
		// The last three parameters are fixed for every request; only user_name and password come
		// from the form.
		params.add(new BasicNameValuePair("user_type", "0"));
		params.add(new BasicNameValuePair("phone_info", "W3G101"));
		params.add(new BasicNameValuePair("request_op", "1"));
		
		// Null means no response at all. Status "1" means success. Any other status is a rejection
		// whose message text is read from getMessage.
		this.response = DataFactory.postForResult(ApiConfig.getUserApiUrl(), params);
		
		if (this.response != null) {
			if (this.response.getStatus().equals("1")) {
				// Success is handled here on the worker thread: the name is committed to
				// preferences and the session, with score 0, before the registration screen
				// finishes and the person center opens.
				SharedPreferences.Editor editor = this.listener.activity.preferences.edit(); 
		        editor.putString("user_name", this.userName); 
		        editor.commit();
		        UserSession.setUserName(this.userName);
		        UserSession.setUserScore(0);
		        this.listener.activity.finish();
				Intent intent = new Intent();
				intent.setClass(this.listener.activity, PersonCenterActivity.class);
				this.listener.activity.startActivity(intent);
				
			} else {
				this.listener.activity.runOnUiThread(new RegisterErrorUiTask(this));
			}
		} else {
			this.listener.activity.runOnUiThread(new RegisterNetworkErrorTask(this));
		}
	}

}
