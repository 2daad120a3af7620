package com.brarelix.sdk.base.sys;

import android.content.Context;
import android.os.Bundle;

/**
 * FtService creates subclasses by reflection, so they need a public no-argument constructor.
 */
public abstract class ServiceTask {

	private TaskCallback listener;

	public final void setListener(TaskCallback l) {
		listener = l;
	}

	/**
	 * Runs doTask on its own thread; the listener hears when it starts and when it finishes.
	 */
	public final void start(final Context context, final Bundle data) {
		new Thread() {
			@Override
			public void run() {
				if (listener != null) {
					listener.taskStarted();
				}
				doTask(context, data);
				if (listener != null) {
					listener.taskFinished();
				}
			}
		}.start();
	}

	protected abstract void doTask(Context context, Bundle data);
}
