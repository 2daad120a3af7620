/*
 * Posts the login form to ApiConfig's login URL off the UI thread and acts on the LinkInfo reply.
 * On status "1" it saves the user name to preferences and UserSession, stores the parsed score and
 * finishes the activity. Any other status posts LoginSuccessUi to show the reply's message. A null
 * reply posts ShowNetworkErrorRunnable.
 */
package com.drameria.xiaohua24h;

import android.content.SharedPreferences;

import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.model.LinkInfo;
import com.drameria.xiaohua24h.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LoginRequestThread implements Runnable {
	
	private final String username;
	private final String password;
	final LoginClickListener clickListener;
	/**
	 * Kept in a field so LoginSuccessUi can read the reply's message on the UI thread after this
	 * run has returned.
	 */
	LinkInfo response;
	LoginRequestThread(LoginClickListener l, String account, String password) {
		this.clickListener = l;
		this.username = account;
		this.password = password;
		response = null;
	}

	@Override
	public void run() {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("user_name", username));
		postParams.add(new BasicNameValuePair("password", password));
		postParams.add(new BasicNameValuePair("request_op", "3"));
		String baseUrl = ApiConfig.getLoginUrl();
		response = DataFactory.postForResult(baseUrl, postParams);
		if(response!=null)
		{
			// A status of "1" means the login succeeded. The points field then carries the user's
			// score.
			if(response.getStatus().equals("1"))
			{
				SharedPreferences.Editor edit = clickListener.activity.preferences.edit();
				edit.putString("user_name", username);
				edit.commit();
				UserSession.setUserName(username);
				int score = 0;
				try {
					// A points value that is not a number leaves the score at 0 and does not stop
					// the login.
					score = Integer.parseInt(response.getPoints());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				UserSession.setUserScore(score);
				clickListener.activity.finish();
			}
			else
			{
				clickListener.activity.runOnUiThread(new LoginSuccessUi(this));
			}
		}
		else
		{
			clickListener.activity.runOnUiThread(new ShowNetworkErrorRunnable(this));
		}
	}

}
