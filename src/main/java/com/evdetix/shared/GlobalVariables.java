/*
 * Static fields with no locking, shared by every thread of the process; each holds null, 0 or
 * false until GameApplication or an activity sets it, so readers such as MemoryHelper
 * (activityManager) depend on application start having run first.
 */
package com.evdetix.shared;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Process-wide state, filled by GameApplication and the activities.
 */
public final class GlobalVariables
{
	public static Application application = null;
	public static int applicationPid = 0;
	public static PackageInfo packageInfo = null;
	public static ActivityManager activityManager = null;
	public static ApplicationInfo applicationInfo = null;
	public static Bundle metaData = null;
	/**
	 * False when loading the engine library failed; the launcher then refuses the device.
	 */
	public static boolean soLoaded = false;
	public static boolean debuggable = false;
	public static String packageName = null;
	public static String versionName = null;
	public static String versionCode = null;
	public static Activity currentActivity = null;
	public static GLSurfaceView glSurfaceView = null;
}
