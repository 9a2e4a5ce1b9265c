package com.evdetix.shared;

import android.os.Build;
import android.util.Log;

/**
 * What android.os.Build tells of the device.
 */
public final class OsBuildInfo
{
	public static void init()
	{
		Log.w("OsBuildInfo", Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.PRODUCT + ", " + Build.HARDWARE + "), " + Build.FINGERPRINT + ", Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
	}

	/**
	 * True for the build fields that the SDK's and the common third-party emulators report.
	 */
	public static boolean isAnEmulator()
	{
		return Build.FINGERPRINT.startsWith("generic")
			|| Build.FINGERPRINT.startsWith("unknown")
			|| Build.MODEL.contains("google_sdk")
			|| Build.MODEL.contains("Emulator")
			|| Build.MODEL.contains("Android SDK built for")
			|| Build.MANUFACTURER.contains("Genymotion")
			|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
			|| "google_sdk".equals(Build.PRODUCT)
			|| "goldfish".equals(Build.HARDWARE)
			|| "ranchu".equals(Build.HARDWARE);
	}
}
