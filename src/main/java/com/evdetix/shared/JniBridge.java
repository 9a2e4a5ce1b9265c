/*
 * Static entry points for native code. The getters return values that GameApplication stored in
 * GlobalVariables, or read them from Build and MemoryHelper. postUiMessage wraps a JSON string and
 * hands it to JniBridgeThread.
 */
package com.evdetix.shared;

import android.os.Build;

import com.tendcloud.tenddata.TalkingDataGA;

public final class JniBridge
{
	public static String getPackageName()
	{
		return GlobalVariables.packageName;
	}
	public static String getVersionName()
	{
		return GlobalVariables.versionName;
	}
	public static String getVersionCode()
	{
		return GlobalVariables.versionCode;
	}
	public static boolean isDebuggable()
	{
		return GlobalVariables.debuggable;
	}
	public static int getOsVersionInt()
	{
		return Build.VERSION.SDK_INT;
	}
	public static String getOsVersionString()
	{
		return Build.VERSION.RELEASE;
	}
	public static int getRamSize()
	{
		return MemoryHelper.DEVICE_TOTAL_MEMORY;
	}
	public static String getTalkingDataDeviceId()
	{
		return TalkingDataGA.getDeviceId(GlobalVariables.application);
	}
	public static void postUiMessage(final String messageJson)
	{
		JniBridgeThread.postUiMessage(new JniBridgeParameter(messageJson));
	}
	/**
	 * Implemented in native code; calling it before the "Game" library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public native static void handleGlMessage(final String messageJson);
}
