// Stand-in for Flurry's analytics SDK (com.flurry.android.FlurryAgent): the served builds lack
// init(Context, String). Each call only logs what it got.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	public static void setLogEnabled(boolean enabled)
	{
		Log.i(TAG, "setLogEnabled " + enabled);
	}

	public static void init(Context context, String apiKey)
	{
		Log.i(TAG, "init " + apiKey);
	}

	public static void setReportLocation(boolean reportLocation)
	{
		Log.i(TAG, "setReportLocation " + reportLocation);
	}

	public static void onStartSession(Context context)
	{
		Log.i(TAG, "onStartSession " + context);
	}

	public static void onEndSession(Context context)
	{
		Log.i(TAG, "onEndSession " + context);
	}
}
