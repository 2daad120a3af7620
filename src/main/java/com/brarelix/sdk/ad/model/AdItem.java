/*
 * Holds one ad parsed from the server's JSON. AdManager builds it with fromJson, filters it with
 * isViewValid and routes it by viewType, while views read its text, image and click address. Its
 * tasks list is filled once during parsing and later queued for reporting.
 */
package com.brarelix.sdk.ad.model;

import com.brarelix.sdk.base.task.TaskRecord;
import com.brarelix.sdk.base.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad from the server. viewType tells which view shows it: 2, 3 and 8 banner, 8.2 and 8.3
 * banner with a full-screen image at viewUrl3, 6.2 and 6.3 door curtain, 7 window curtain (both
 * load the page at viewUrl3).
 */
public final class AdItem {

    /**
     * Compared exactly as a string, so "8" and "8.0" are different types.
     */
    private String viewType;
    private String text;
    private String imageUrl;
    private String clickUrl;
    private String viewUrl3;
    // 展示广告后要发送的报告任务
    private final ArrayList<TaskRecord> tasks = new ArrayList<TaskRecord>();

    /**
     * Reads the keys viewtype, text, imageurl, clickurl, viewurl3 and tasks (objects with
     * tasktype, taskurl and taskparams). Missing keys give empty strings.
     */
    public static AdItem fromJson(JSONObject json) {
        AdItem ad = new AdItem();
        ad.viewType = json.optString("viewtype");
        ad.text = json.optString("text");
        ad.imageUrl = json.optString("imageurl");
        ad.clickUrl = json.optString("clickurl");
        ad.viewUrl3 = json.optString("viewurl3");
        // A missing or non-array tasks value leaves the list empty; entries that are not objects
        // are skipped.
        JSONArray tasks = json.optJSONArray("tasks");
        if (tasks != null) {
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject task = tasks.optJSONObject(i);
                if (task != null) {
                    ad.tasks.add(new TaskRecord(task.optString("tasktype"), task.optString("taskurl"),
                            task.optString("taskparams"), 0));
                }
            }
        }
        return ad;
    }

    /**
     * False for null or an ad without a view type.
     */
    public static boolean isViewValid(AdItem ad) {
        // An item with only a view type still passes; its image, text and click address may all be
        // empty.
        return ad != null && CommonUtils.isNotEmpty(ad.viewType);
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getViewUrl3() {
        return viewUrl3;
    }

    public ArrayList<TaskRecord> getTasks() {
        // Returns the live list, so callers see and change the ad's own tasks.
        return tasks;
    }
}
