/*
 * Keeps the current user's name and score in static fields shared across the process. loadUserInfo
 * reads the saved name and update flag from the default shared preferences. For a non-blank name
 * it posts the name to the score path and parses the reply as the new score. The post blocks the
 * calling thread until a reply arrives or a timeout hits.
 */
package com.drameria.xiaohua24h.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.data.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class UserSession {
    private static String userName;
    private static int userScore;
    private static int updateFlag;

    public static String getUserName() {
        return userName;
    }

    public static void setUserScore(int score) {
        userScore = score;
    }

    public static void loadUserInfo(Context context) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        String nameStr = SP.getString("user_name", "");
        updateFlag = SP.getInt("user_update_flag", 0);
        if (nameStr != null && !nameStr.trim().equals("")) {
            userName = nameStr;
            List params = new ArrayList();
            params.add(new BasicNameValuePair("user_name", nameStr));
            try {
                HttpClientHelper httpRequest = HttpClientHelper.getInstance();
                String response = httpRequest.postRequest(ApiConfig.getUserScorePath(), params);
                if (response != null && !response.trim().equals("")) {
                    // A reply of "35" sets the score to 35, while a non-numeric reply throws
                    // NumberFormatException, which is caught below, so the old score stays.
                    userScore = Integer.parseInt(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static int getUserScore() {
        return userScore;
    }
}
