/*
 * Called when the pool refuses a task. It only logs a message, so the refused task never runs.
 */
package com.drameria.xiaohua24h.cache;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class RejectedTaskHandler implements RejectedExecutionHandler{
	final TaskExecutor executor;
    RejectedTaskHandler(TaskExecutor executor){
    	this.executor=executor;
    }
	public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		Logger2.logInfo("任务被拒接........");
    }
}
