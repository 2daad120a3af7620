/*
 * Runs one TaskRecord according to its type and records the outcome on the record itself. sent is
 * set when the task is done or dropped, and failCount rises when a request fails. The boolean
 * result mirrors sent. Nothing is persisted here; a later TaskStore.saveTasks keeps unsent records
 * and discards sent ones.
 */
package com.brarelix.sdk.base.task;

import android.content.Context;
import android.text.TextUtils;

import com.brarelix.sdk.base.screen.ScreenUtil;
import com.brarelix.sdk.base.log.LogUtils;
import com.brarelix.sdk.base.http.HttpClientHelper;
import com.brarelix.sdk.base.http.HttpUtils;
import com.brarelix.sdk.base.util.CommonUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.ByteArrayBuffer;

public class TaskProcessor {
    private static final String tag = TaskProcessor.class.getSimpleName();

    public static final boolean processTask(Context context, TaskRecord task, String baseParams) {
	boolean success = false;
	if (task != null) {
	    String type = task.type;
	    String url = task.url;
	    // Tasks with no type, an unusable url, or five or more failures are marked sent without
	    // any request, so they drop out at the next save; a task at failCount 4 that fails moves
	    // to 5 and is dropped on its next run.
	    if (TextUtils.isEmpty(type) || !CommonUtils.isValidUrl(url) || task.failCount >= 5) {
		success = true;
		task.sent = true;
		return success;
	    }
	    // For Different Tasks.
	    if (type.equals("1")) {
		// fetch the url and hand the response to ScreenUtil.
		if (ScreenUtil.shouldFetch()) {
		    // Always true here, since the url already passed the same check above.
		    if (CommonUtils.isValidUrl(url)) {
			ByteArrayBuffer bab = new ByteArrayBuffer(0);
			int statusCode = HttpUtils.downloadToBuffer(context, bab, url);
			// Type "1" counts as done whatever the status: a 200 stores the body as a string
			// through ScreenUtil.saveFetched, and any other status stores null.
			if (HttpStatus.SC_OK == statusCode) {
			    // success
			    ScreenUtil.saveFetched(context, CommonUtils.bytesToString(bab.toByteArray()));
			    success = true;
			} else {
			    // fail
			    ScreenUtil.saveFetched(context, null);
			    success = true;
			}
		    }
		    if (success) {
			task.sent = true;
		    } else {
			task.failCount++;
		    }
		} else {
		    LogUtils.logWarn();
		    // When ScreenUtil declines the fetch, the task is still marked sent and so is not
		    // retried.
		    task.sent = true;
		    success = true;
		}
	    } else if (type.equals("2")) {
		// post the params to the url.
		String params = CommonUtils.concat(baseParams, task.params);
		if (CommonUtils.isValidUrl(url)) {
		    ByteArrayBuffer bab = new ByteArrayBuffer(0);
		    HttpPost httppost = HttpClientHelper.createPost(url, params);
		    // Stays 0 when the post cannot be built or executed, which then counts as a failure.
		    int statusCode = 0;
		    HttpResponse res = null;
		    if (httppost != null && (res = HttpClientHelper.execute(context, httppost)) != null) {
			statusCode = res.getStatusLine().getStatusCode();
			byte[] data = HttpClientHelper.readBytes(res);
			if (data != null) {
			    bab.append(data, 0, data.length);
			}
		    }
		    HttpClientHelper.abort(httppost);
		    if (HttpStatus.SC_OK == statusCode) {
			LogUtils.logWarn();
			success = true;
		    } else {
			LogUtils.logWarn();
		    }
		}
		if (success) {
		    task.sent = true;
		} else {
		    task.failCount++;
		}
	    } else if (type.equals("3")) {
		// plain request to the url.
		if (CommonUtils.isValidUrl(url)) {
		    ByteArrayBuffer bab = new ByteArrayBuffer(0);
		    int statusCode = HttpUtils.downloadToBuffer(context, bab, url);
		    if (HttpStatus.SC_OK == statusCode) {
			LogUtils.logWarn();
			success = true;
		    } else {
			LogUtils.logWarn();
		    }
		}
		if (success) {
		    task.sent = true;
		} else {
		    task.failCount++;
		}
	    } else {
		// plain request to the url.
		if (CommonUtils.isValidUrl(url)) {
		    // Any other type uses the same plain download as type "3": only a 200 marks it sent.
		    ByteArrayBuffer bab = new ByteArrayBuffer(0);
		    int statusCode = HttpUtils.downloadToBuffer(context, bab, url);
		    if (HttpStatus.SC_OK == statusCode) {
			LogUtils.logWarn();
			success = true;
		    } else {
			LogUtils.logWarn();
		    }
		}
		if (success) {
		    task.sent = true;
		} else {
		    task.failCount++;
		}
	    }
	}
	return success;
    }
}
