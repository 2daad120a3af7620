/*
 * A started Service that runs a ServiceTask whose class is named in the start intent. Static
 * helpers build that intent, check that the service resolves, and start it. onStartCommand loads
 * and instantiates the task class, registers the service as the task's callback, and starts the
 * task with the intent extras on the task's own thread. taskFinished then stops the service. When
 * no task has been started, the service stops itself right away.
 */
package com.brarelix.sdk.base.sys;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;

import com.brarelix.sdk.base.log.LogUtils;

public class FtService extends Service implements TaskCallback {

	private static final String logTag = FtService.class.getSimpleName();

	public static final String taskKey = "taskclassname";
	public static final String dataKey = "data";

	/**
	 * Holds the most recently started task; a later start command overwrites it.
	 */
	private ServiceTask task;

	/**
	 * Returns null for a null context; taskcls must be non-null and name a ServiceTask with an
	 * accessible no-argument constructor.
	 */
	public static final Intent getIntentToFtService(Context context, Bundle data, Class taskcls) {
		Intent itn = null;

		if (context == null) {

		} else {
			LogUtils.logInit();
			itn = new Intent();
			itn.setClassName(context, FtService.class.getName());
			itn.putExtras(data);
			itn.putExtra(FtService.taskKey, taskcls.getName());
		}
		return itn;
	}

	public static final boolean isFtServiceReg(Context context) {
		boolean res = false;
		if (context != null) {

			Intent intent = new Intent();
			intent.setClassName(context, FtService.class.getName());

			// Non-empty only when the service is declared for this package.
			List resolveInfo = context.getPackageManager().queryIntentServices(intent, 0);
			res = resolveInfo.size() > 0;

		}
		return res;
	}

	public static final boolean sendIntentToFtService(Context context, Bundle data, Class taskcls) {
		Intent itn = getIntentToFtService(context, data, taskcls);
		boolean res = false;
		if (itn != null) {
			context.startService(itn);
			res = true;
		}
		return res;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Class taskClass = null;

		if (intent != null) {
			String clsName = intent.getStringExtra(taskKey);

			LogUtils.logInit();

			try {
				// A missing class-name extra gives null, which throws here and is caught.
				taskClass = Class.forName(clsName);
			} catch (Exception e) {
				LogUtils.logDebug();
				taskClass = null;
			}

			Object obj = null;
			if (taskClass != null) {
				try {
					obj = taskClass.newInstance();
				} catch (IllegalAccessException e) {
					LogUtils.logDebug();
				} catch (InstantiationException e) {
					LogUtils.logDebug();
				}

				// An instance of any other type is ignored.
				if (obj != null && obj instanceof ServiceTask) {
					task = (ServiceTask) obj;
					task.setListener(this);
					task.start(this, intent.getExtras());
				}
			}

		}

		// task is a field, so a failed command that follows an earlier successful one does not
		// stop the service.
		if (task == null) {
			stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);

	}

	/**
	 * Runs on the task's thread once doTask returns; stopSelf with no id stops the service
	 * whatever commands are still pending.
	 */
	public void taskFinished() {
		stopSelf();
	}

	/**
	 * Pause and start notices are ignored.
	 */
	public void taskPaused() {

	}

	public void taskStarted() {

	}
}
