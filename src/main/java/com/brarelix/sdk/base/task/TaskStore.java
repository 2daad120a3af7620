/*
 * Persists pending TaskRecords as one JSON array string in preferences under a caller-chosen key.
 * saveTasks reads the stored list, appends the new records, drops null and sent ones, and writes
 * the whole array back. loadAndClear returns the stored list and removes the key. The public
 * methods are synchronized on the class, so these read-modify-write sequences do not interleave
 * within the process.
 */
package com.brarelix.sdk.base.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarelix.sdk.base.log.LogUtils;
import com.brarelix.sdk.base.prefs.PreferenceHelper;
import com.brarelix.sdk.base.prefs.PreferenceStore;
import com.brarelix.sdk.base.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskStore {
    private static final String tag = TaskStore.class.getSimpleName();

    public static final synchronized void addTask(Context context, TaskRecord task, String key) {
	// saveTasks appends to the stored list itself.
	ArrayList<TaskRecord> tasks = new ArrayList<TaskRecord>();
	tasks.add(task);
	saveTasks(context, tasks, key);
    }

    /**
     * New records go after the stored ones, so the array stays oldest first; a sent record passed
     * in here is discarded rather than stored.
     */
    public static final synchronized boolean saveTasks(Context context, ArrayList<TaskRecord> fewTasks, String key) {
	ArrayList<TaskRecord> allTasks = loadTasks(context, key);
	if (allTasks == null) {
	    allTasks = new ArrayList<TaskRecord>();
	}
	allTasks.addAll(fewTasks);
	JSONArray tasksJsonArray = new JSONArray();
	TaskRecord task;
	for (int i = 0; i < allTasks.size(); i++) {
	    task = allTasks.get(i);
	    if (task == null || task.sent) {
		continue;
	    }
	    tasksJsonArray.put(task.toJson());
	}
	{
	    CommonUtils.concat("saveTasks:", key, ":", tasksJsonArray.toString());
	    LogUtils.logWarn();
	}
	// An empty list is still written, as "[]".
	return PreferenceStore.putString(context, key, tasksJsonArray.toString());
    }
    
    public static final synchronized ArrayList<TaskRecord> loadAndClear(Context context, String key){
	ArrayList<TaskRecord> loadTasks = loadTasks(context, key);
	// Removal is skipped when the context is null or the key is empty; the tasks are then returned
	// but stay stored.
	if (context != null && !TextUtils.isEmpty(PreferenceStore.PREFS_NAME) && !TextUtils.isEmpty(key)) {
	    SharedPreferences.Editor editor = PreferenceHelper.getEditor(context, PreferenceStore.PREFS_NAME);
	    if (editor != null) {
		editor.remove(key);
		editor.commit();
	    }
	}
	return loadTasks;
    }

    /**
     * Returns null, not an empty list, when nothing is stored, the string does not parse or the
     * array is empty.
     */
    private static final ArrayList<TaskRecord> loadTasks(Context context, String key) {
	ArrayList<TaskRecord> tasks = null;
	String tasksJsonString = PreferenceStore.getString(context, key, null);
	if (tasksJsonString != null) {
	    JSONArray tasksJsonArray = null;
	    try {
		tasksJsonArray = new JSONArray(tasksJsonString);
	    } catch (JSONException e1) {
		e1.printStackTrace();
	    }
	    if (tasksJsonArray == null || tasksJsonArray.length() == 0) {
		return tasks;
	    }
	    tasks = new ArrayList<TaskRecord>();
	    for (int i = 0; i < tasksJsonArray.length(); i++) {
		JSONObject taskJsonObject = tasksJsonArray.optJSONObject(i);
		if (taskJsonObject == null) {
		    continue;
		}
		// build a task from JsonObject.
		TaskRecord task = null;
		if (taskJsonObject != null) {
		    String type = taskJsonObject.optString("tasktype");
		    String url = taskJsonObject.optString("taskurl");
		    String time = taskJsonObject.optString("tasktime");
		    // The opt getters give "" or 0 for missing keys, so an entry without tasktype or
		    // taskurl fails the check below and is skipped.
		    int failCount = taskJsonObject.optInt("taskfailtime");
		    String params = taskJsonObject.optString("taskparams");
		    // needs a type and a valid url
		    if (TextUtils.isEmpty(type) || !CommonUtils.isValidUrl(url)) {
			task = null;
		    } else {
			// The constructor stamps the current time; the stored time replaces it on the next
			// line.
			task = new TaskRecord(type, url, params, failCount);
			task.time = time;
		    }
		}
		if (task != null) {
		    tasks.add(task);
		}
	    }
	}
	return tasks;
    }
}
