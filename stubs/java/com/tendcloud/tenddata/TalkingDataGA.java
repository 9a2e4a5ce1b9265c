// Stand-in for TalkingData's game analytics SDK (com.tendcloud.tenddata), which no registry
// serves. Each call only logs what it got; the device id is made once for the app.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class TalkingDataGA
{
	static final String TAG = "TalkingDataGA";
	private static final String DEVICE_ID = UUID.randomUUID().toString();

	public static void init(Context context, String appId, String channelId)
	{
		Log.i(TAG, "init " + appId + " " + channelId);
	}

	public static String getDeviceId(Context context)
	{
		return DEVICE_ID;
	}

	public static void onPause(Activity activity)
	{
		Log.i(TAG, "onPause " + activity);
	}

	public static void onResume(Activity activity)
	{
		Log.i(TAG, "onResume " + activity);
	}
}
