package com.brarelix.sdk.base.sys;

/**
 * FtService implements it and passes itself to tasks, which report their progress through it.
 */
public interface TaskCallback {
	void taskStarted();

	void taskPaused();

	void taskFinished();
}
