/*
 * A queued task holding a type, target url, creation time, failure count and request params,
 * serialized to JSON for storage by TaskStore.
 */
package com.brarelix.sdk.base.task;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRecord {
    public TaskRecord(String type, String url, String params, int failCount) {
	this.type = type;
	this.url = url;
	this.time = String.valueOf(System.currentTimeMillis());
	this.failCount = failCount;
	this.params = params;
    }

    public TaskRecord() {
    }

    String type;
    String url;
    String time;
    int failCount;
    boolean sent = false;
    public String params;

    /**
     * sent is not written, so any record rebuilt from this JSON starts with sent false.
     */
    public final JSONObject toJson() {
	JSONObject json = new JSONObject();
	try {
	    json.put("tasktype", type);
	    json.put("taskurl", url);
	    json.put("tasktime", time);
	    json.put("taskfailtime", failCount);
	    json.put("taskparams", params);
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return json;
    }
}
