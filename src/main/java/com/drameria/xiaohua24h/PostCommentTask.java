/*
 * Posts one comment for GenTieSendListener on a worker thread. It sends request_op 1 with the
 * activity's dataUuid, a user name and the text to the comment URL. When the name is not the
 * anonymous fallback, it also sends option_type 0 to the user-option URL. The outcome goes to
 * PostCommentSuccessRunnable or PostCommentErrorRunnable on the UI thread.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.UserSession;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class PostCommentTask implements Runnable {
    final GenTieSendListener sender;
    private final String content;
    /**
     * Set during run and read by the success runnable to label the new row; it holds the fallback
     * 匿名 when the session has no name.
     */
    String userName = "";

    PostCommentTask(GenTieSendListener sender, String content) {
        this.sender = sender;
        this.content = content;
    }

    @Override
    public final void run() {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("request_op", "1"));
        params.add(new BasicNameValuePair("data_uuid", sender.activity.dataUuid));
        userName = UserSession.getUserName();
        if (userName == null || userName.trim().equals("")) {
            userName = "匿名";
        }
        params.add(new BasicNameValuePair("user_name", userName));
        params.add(new BasicNameValuePair("content", content));
        try {
            HttpClientHelper.getInstance();
            HttpClientHelper.postRequest(ApiConfig.getCommentUrl(), params);
            // The check compares against the fallback, so a blank session name skips the second
            // request.
            if (!userName.equals("匿名")) {
                ArrayList params2 = new ArrayList();
                params2.add(new BasicNameValuePair("option_type", "0"));
                params2.add(new BasicNameValuePair("user_name", UserSession.getUserName()));
                HttpClientHelper.getInstance();
                try {
                    HttpClientHelper.postRequest(ApiConfig.getUserOptionUrl(), params2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Only a failed comment request lands in the catch; a failed user-option request
            // still counts the comment as sent.
            sender.activity.runOnUiThread(new PostCommentSuccessRunnable(this, content));
        } catch (Exception ex) {
            ex.printStackTrace();
            sender.activity.runOnUiThread(new PostCommentErrorRunnable(this));
        }
    }
}
