/*
 * Counts ad clicks in the static AdHelper.adShowCount, which every instance of this listener
 * shares. On each third click it resets the count, stores the ad_clicked preference, and stops and
 * hides the ad view. Every click is then logged with the tag. When the session user name is not
 * blank, the click is also posted to ApiConfig.getApiUrl() as option_type 1. Errors in either step
 * are printed and swallowed.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import com.mirerio.sdk.GHView;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class AdClickedListener implements GHView.OnAdClickedListener {
	private final Activity activity;
	private final String tag;

	AdClickedListener(Activity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public final void OnAdClicked(GHView adView) {
		AdHelper.adShowCount++;

		try {
			if (AdHelper.adShowCount == 3) {
				// The count is reset before the view is hidden, so clicks four to six climb back
				// to 3 and repeat the same steps.
				AdHelper.adShowCount = 0;
				PreferenceManager.getDefaultSharedPreferences(activity).edit()
						.putBoolean("ad_clicked", true).commit();

				// 立刻停止下载广告视图
				adView.pauseLoadAd();
				adView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Logger2.logInfo(tag + " : OnAdClicked()");

		if (UserSession.getUserName() != null && !UserSession.getUserName().trim().equals("")) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("option_type", "1"));
			list.add(new BasicNameValuePair("user_name", UserSession.getUserName()));
			try {
				HttpClientHelper.getInstance();
				HttpClientHelper.postRequest(ApiConfig.getApiUrl(),
						list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
