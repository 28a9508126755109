package com.pingan.jar.thread;

import android.content.Context;

import com.pingan.jar.executor.Executor;

/**
 * Static facade that sends every call to ThreadPoolManager.getInstance(2), so all callers share
 * that one instance.
 */
public class ThreadPoolManagerClear {

	/**
	 * 初始化,必须初始化一次
	 * @param context 全局的上下文对象Application 
	 */
public static void init(Context context){
	// Must run once before execute or the other calls.
	ThreadPoolManager.getInstance(2).init(context);
}


/**
 * 放到线程池里执行runnable一次
 * @param runnable 需要在子线程中执行的任务
 */
public static void execute(Runnable runnable){
   ThreadPoolManager.getInstance(2).execute(runnable);	
}


/**
 * 清理全部正在执行和未执行的runnable
 */
public static void clearTask(){
	// Affects every task submitted through this facade, not just the caller's.
	ThreadPoolManager.getInstance(2).clearTask();
} 

/**
 * 获得执行器对象
 * @return 系统定义好的执行器对象
 */
public static Executor getExecutor(){
	return ThreadPoolManager.getInstance(2).getExecutor();
}


/**
 * 线程池中正在执行任务的线程数量 近似值
 * @return int 线程数量
 */
public static int getActiveCount(){
	return ThreadPoolManager.getInstance(2).getActiveCount();
}

/**
 * The count of all tasks
 * @return long 返回目前总共提交的任务数量
 */
 public static long getTaskCount(){ 
	return ThreadPoolManager.getInstance(2).getTaskCount();
 }
 
 
 
/**
 * 线程池初始化的基础线程池数量
 * @return int 基础线程数量
 */
public static int getCorePoolSize(){
	return ThreadPoolManager.getInstance(2).getCorePoolSize();
}


/**
 * TheCountOfComPletedTask
 * @return long 返回目前完成的任务的数量
 */
public static long getCompletedTaskCount(){
	return ThreadPoolManager.getInstance(2).getCompletedTaskCount();
}



/**
 * Returns the manager's result for the task with this name.
 */
public static boolean removeTask(String taskName){
	return ThreadPoolManager.getInstance(2).removeTask(taskName);
}
}
