/*
 * Background job that posts the user name with request_op 7 to the find-password URL and hands the
 * outcome back to FindPwdActivity on the UI thread. The reply is kept in the result field, so the
 * success runnable can read its message after this worker thread has ended.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.LinkInfo;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class FindPwdTask implements Runnable {
    final FindPwdClickListener clickListener;
    private final String userName;
    /**
     * Written on the worker thread before either runnable is posted, and left null when the
     * request fails.
     */
    LinkInfo result = null;

    FindPwdTask(FindPwdClickListener clickListener, String userName) {
        this.clickListener = clickListener;
        this.userName = userName;
    }

    @Override
    public final void run() {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("user_name", userName));
        params.add(new BasicNameValuePair("request_op", "7"));
        result = DataFactory.postForResult(ApiConfig.getFindPasswordUrl(), params);
        // Only a non-null result goes to the success runnable, which then reads result.getMessage().
        if (result != null) {
            clickListener.activity.runOnUiThread(new FindPwdSuccessRunnable(this));
        } else {
            clickListener.activity.runOnUiThread(new FindPwdErrorRunnable(this));
        }
    }
}
