/*
 * Queries the memory of each running process one pid at a time and wraps its pid, process name and
 * total PSS in KB into a TaskInfo. The input order is kept, and an empty input gives an empty
 * list.
 */
package com.evdetix.shared.thirdparty;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns running processes into TaskInfo, with each one's memory (total PSS) in KB.
 */
public class TaskInfoProvider
{
	private final ActivityManager activityManager;

	public TaskInfoProvider(Context context)
	{
		activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public List<TaskInfo> getAllTask(List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos)
	{
		final List<TaskInfo> taskInfos = new ArrayList<TaskInfo>();
		for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfos)
		{
			// One pid is passed, so element 0 is that process's entry.
			final Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[] { processInfo.pid });
			taskInfos.add(new TaskInfo(processInfo.pid, processInfo.processName, memoryInfos[0].getTotalPss()));
		}
		return taskInfos;
	}
}
