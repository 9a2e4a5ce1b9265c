package com.evdetix;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The device's part that Robolectric leaves out: each process uses 2 MB, and a test may say that a
 * monkey drives the device.
 */
@Implements(ActivityManager.class)
public class ShadowDevice extends ShadowActivityManager
{
	static boolean userIsAMonkey = false;

	@Implementation
	protected static boolean isUserAMonkey()
	{
		return userIsAMonkey;
	}

	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids)
	{
		final Debug.MemoryInfo[] memoryInfos = new Debug.MemoryInfo[pids.length];
		for (int i = 0; i < pids.length; ++i)
		{
			memoryInfos[i] = new Debug.MemoryInfo();
			memoryInfos[i].dalvikPss = 2048;
		}
		return memoryInfos;
	}
}
