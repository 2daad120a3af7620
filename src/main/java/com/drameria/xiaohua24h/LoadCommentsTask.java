/*
 * Background job that fetches the comments of one item. It posts request_op 4 with the activity's
 * dataUuid to the comment URL, parses the reply into activity.items with CommentParser, and posts
 * the success runnable to the UI thread. Any exception from the request or the parse goes to
 * LoadCommentsErrorRunnable instead.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.parser.CommentParser;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class LoadCommentsTask implements Runnable {
    final GenTieActivity activity;

    LoadCommentsTask(GenTieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("request_op", "4"));
        params.add(new BasicNameValuePair("data_uuid", activity.dataUuid));
        try {
            HttpClientHelper.getInstance();
            String result = HttpClientHelper.postRequest(ApiConfig.getCommentUrl(), params);
            activity.items = CommentParser.create().parseComments(result);
            activity.runOnUiThread(new LoadCommentsSuccessRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.runOnUiThread(new LoadCommentsErrorRunnable(this));
        }
    }
}
