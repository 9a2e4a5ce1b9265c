/*
 * Background scan started from the launch screen. It lists running processes and asks the system
 * to kill the background processes of each other package whose name does not contain this app's
 * package name. It also checks each package name against a substring blacklist. A static lock
 * makes scans run one at a time. On the first blacklisted package it calls the found callback and
 * stops; otherwise, after releasing the lock, it calls the not-found callback.
 */
package com.evdetix.shared;

import android.app.ActivityManager;
import android.util.Log;

import com.evdetix.shared.thirdparty.TaskInfo;
import com.evdetix.shared.thirdparty.TaskInfoProvider;
import com.evdetix.shared.thirdparty.TextFormater;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class BgProcessHelperThread extends Thread
{
	/**
	 * Matched case-insensitively as substrings anywhere in a package name, so "com.cyjh." flags,
	 * for example, "com.cyjh.tool".
	 */
	private static final String[] blackList = {
		"shaobing",
		"sbtools",
		"gamehack",
		"cn.lm.sq",
		"paojiao",
		"youxia",
		"huluxia",
		"gametools",
		"org.h1.",
		"mobileanjian",
		"com.cyjh.",
	};
	
	/**
	 * Static, so it is shared by every instance: two scans started close together run one after
	 * the other instead of interleaving kills.
	 */
	private static final Lock lock = new ReentrantLock();
	
	private Runnable m_runningTrainerNotFound = null;
	private Runnable m_runningTrainerFound = null;
	
	public BgProcessHelperThread(Runnable runningTrainerNotFound, Runnable runningTrainerFound)
	{
		super();
		m_runningTrainerNotFound = runningTrainerNotFound;
		m_runningTrainerFound = runningTrainerFound;
	}
	
	@Override
	 public void run()
     {
		 super.run();
		 lock.lock();
		 try
		 {
	         final List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = GlobalVariables.activityManager.getRunningAppProcesses();
	         final TaskInfoProvider taskInfoProvider = new TaskInfoProvider(GlobalVariables.application);
	         final List<TaskInfo> taskInfos = taskInfoProvider.getAllTask(runningAppProcessInfos);
	         int total = 0;
	         int memorySize = 0;
	         final int myPid = android.os.Process.myPid();
	         for (TaskInfo taskInfo : taskInfos)
	         {
	        	 if (taskInfo.getId() == myPid)
	        	 {
	        		 continue;
	        	 }
	        	 if (taskInfo.getId() == GlobalVariables.applicationPid)
	        	 {
	        		 continue;
	        	 }
	        	 final String strCurrentPackageName = taskInfo.getPackageName();
	        	 final String strCurrentPackageNameLower = strCurrentPackageName.toLowerCase();
	        	 // Whitelist test on lowercased names: if this app's package is "a.b", a process
	        	 // named "a.b:remote" is spared.
	        	 if (strCurrentPackageNameLower.indexOf(GlobalVariables.packageName.toLowerCase()) < 0)
	        	 {
		             try
		             {
		            	 // A failure is only logged, so one package that cannot be killed does not
		            	 // stop the scan; total and memorySize count only calls that returned.
		            	 GlobalVariables.activityManager.killBackgroundProcesses(strCurrentPackageName);
		            	 ++total;
		            	 memorySize += taskInfo.getMemory();
		            	 if (GlobalVariables.debuggable)
		            	 {
		            		 Log.w(toString(), "Kill process: " + strCurrentPackageName);
		            	 }
		             }
		             catch (Exception Ex)
		             {
		            	 if (GlobalVariables.debuggable)
		            	 {
		            		 Log.e(toString(), "Kill process failed: " + strCurrentPackageName + " " + Ex.getMessage());
		            	 }
		             }
	        	 }
	        	 else
	        	 {
	        		 if (GlobalVariables.debuggable)
	            	 {
	            		 Log.w(toString(), "App in whitelist: " + strCurrentPackageName);
	            	 }
	        	 }
	     		 // Runs whether or not the package was killed above, so a whitelisted package can
	     		 // still be flagged.
	     		 boolean isATrainer = false;
	        	 for (final String trainer : blackList)
	        	 {
	        		 if (strCurrentPackageNameLower.indexOf(trainer.toLowerCase()) >= 0)
	        		 {
	        			 isATrainer = true;
	        			 break;
	        		 }
	        	 }
	        	 if (isATrainer)
	        	 {
	        		 Log.e(toString(), "Trainer: " + strCurrentPackageName);
	        		 try
	        		 {
	        			 if (m_runningTrainerFound != null)
	        			 {
	        				 m_runningTrainerFound.run();
	        			 }
	        		 }
	        		 catch (Exception Ex)
	        		 {
	        			 if (GlobalVariables.debuggable)
	                	 {
	                		 Log.w(toString(), Ex.getMessage());
	                	 }
	        		 }
	        		 // Returning inside the try still runs the finally block, which unlocks, but
	        		 // skips the not-found callback below.
	        		 return;
	        	 }
	         }
	         if (GlobalVariables.debuggable)
        	 {
		         final String strResult = "已经杀死了" + total + "个进程，释放了" + TextFormater.getSizeFromKB(memorySize) + "空间。";
		         Log.e(toString(), strResult);
        	 }
		 }
		 catch (Exception Ex)
		 {
        	 if (GlobalVariables.debuggable)
        	 {
        		 Log.w(toString(), Ex.getMessage());
        	 }
		 }
		 finally
		 {
			 Log.w(toString(), "run unlock");
			 lock.unlock();
		 }
		 // Reached when no blacklisted package was met, and also when the scan threw before
		 // finishing.
		 try
		 {
			 if (m_runningTrainerNotFound != null)
			 {
				 m_runningTrainerNotFound.run();
			 }
		 }
		 catch (Exception Ex)
		 {
			 if (GlobalVariables.debuggable)
        	 {
        		 Log.w(toString(), Ex.getMessage());
        	 }
		 }
     }
}
