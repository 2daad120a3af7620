package com.brarelix.sdk.base.sys;

/**
 * FtService creates subclasses by reflection, so they need a public no-argument constructor.
 */
public abstract class ServiceTask {

	private TaskCallback listener;

	public final void setListener(TaskCallback l) {
		listener = l;
	}
}
