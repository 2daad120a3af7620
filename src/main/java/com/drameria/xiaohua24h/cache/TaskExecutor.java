/*
 * Wraps a thread pool with 10 core threads, up to 30 threads in all, and a 30-slot queue.
 * Submissions are capped by the count of recorded names.
 */
package com.drameria.xiaohua24h.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor{
	     private ThreadPoolExecutor executor=null;
	     public TaskExecutor(){
	    	//允许的最大任务数量
				int mMaxQueueNum=30;
					//并发的核心线程数量
				int mCorePoolSize=10;			
				//最大并发数
				int mMaxPoolSize=30;
				//存活时间
				long mKeepAliveTime=60;
				queue = new ArrayBlockingQueue<Runnable>(mMaxQueueNum);
				executor = new ThreadPoolExecutor(
						mCorePoolSize,
						mMaxPoolSize,
						mKeepAliveTime,
						TimeUnit.SECONDS, queue,new RejectedTaskHandler(this));
	     }

	     BlockingQueue queue=null;
		public List pendingNames=new ArrayList();
		public final boolean submit(String url,Runnable runable){
			// pendingNames only grows in this class, so once 30 names are recorded every later
			// call returns false.
			if(pendingNames.size()>=30){
				return false;
			}else{
				pendingNames.add(url);
				// A task beyond the pool's limits goes to RejectedTaskHandler instead of running.
				executor.execute(runable);
				return true;
			}
		}
}
