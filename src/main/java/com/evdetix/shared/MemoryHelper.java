/*
 * Every reading goes through GlobalVariables.activityManager, which must be set before any call,
 * and bytes become whole MB by integer division. init caches the total once, while isOutOfMemory
 * and onLowMemory read current figures on each call.
 */
package com.evdetix.shared;

import android.app.ActivityManager;
import android.util.Log;

import com.evdetix.targeted.TargetConfig;

/**
 * Device memory in MB, checked against TargetConfig before the game starts.
 */
public final class MemoryHelper
{
	private static final String TAG = "MemoryHelper";
	private static final long MB = 1024 * 1024;

	/**
	 * Total RAM in MB, read once by init at application start.
	 */
	public static int DEVICE_TOTAL_MEMORY = 0;

	public static void init()
	{
		// Truncates to whole MB: 3221225472 bytes give 3072.
		DEVICE_TOTAL_MEMORY = (int)(getMemoryInfo().totalMem / MB);
		Log.w(TAG, "Device total memory: " + DEVICE_TOTAL_MEMORY + "MB");
	}

	public static boolean isLowMemoryDevice()
	{
		// Strict comparison: a total equal to MIN_TOTAL_MEMORY passes.
		return DEVICE_TOTAL_MEMORY < TargetConfig.MIN_TOTAL_MEMORY;
	}

	public static boolean isOutOfMemory()
	{
		// Same strict rule for available memory, read fresh on every call.
		return getMemoryInfo().availMem / MB < TargetConfig.MIN_AVAILABLE_MEMORY;
	}

	public static void onLowMemory()
	{
		final ActivityManager.MemoryInfo memoryInfo = getMemoryInfo();
		Log.w(TAG, "onLowMemory: available " + memoryInfo.availMem / MB + "MB, threshold " + memoryInfo.threshold / MB + "MB, low " + memoryInfo.lowMemory);
	}

	private static ActivityManager.MemoryInfo getMemoryInfo()
	{
		final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		GlobalVariables.activityManager.getMemoryInfo(memoryInfo);
		return memoryInfo;
	}
}
