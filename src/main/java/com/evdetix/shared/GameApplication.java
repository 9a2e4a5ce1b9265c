/*
 * Application subclass that sets up process-wide state before any activity runs. It fills
 * GlobalVariables with the process id, package and application info, the activity manager, the
 * debug flag and version strings. It loads the native "Game" library once and starts the Flurry
 * and TalkingData analytics. Later steps in onCreate read values set by earlier ones, so their
 * order matters, and the targeted event handler is notified last.
 */
package com.evdetix.shared;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.evdetix.targeted.GameApplicationEventHandler;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

public class GameApplication extends Application
{
	private static GameApplication s_instance = null;
	/**
	 * Built with this instance during construction, but its onCreate is only called at the end of
	 * the application's onCreate.
	 */
	private GameApplicationEventHandler eventHandler = new GameApplicationEventHandler(this);

	public GameApplication()
	{
		super();
		// Set in the constructor so getInstance and GlobalVariables.application are usable before
		// onCreate runs.
		s_instance = this;
		GlobalVariables.application = this;
	}

	public static GameApplication getInstance()
	{
		return s_instance;
	}

	@Override
	public void onCreate()
	{
		Log.w(toString(), "onCreate");
		super.onCreate();
		// These callbacks only log lifecycle events and change no state.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks ()
		{
			@Override
			public void onActivityStopped(Activity activity)
			{
				Log.w(toString(), "onActivityStopped");
			}
			
			@Override
			public void onActivityStarted(Activity activity)
			{
				Log.w(toString(), "onActivityStarted");
			}
			
			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState)
			{
				Log.w(toString(), "onActivitySaveInstanceState");
			}
			
			@Override
			public void onActivityResumed(Activity activity)
			{
				Log.w(toString(), "onActivityResumed");
			}
			
			@Override
			public void onActivityPaused(Activity activity)
			{
				Log.w(toString(), "onActivityPaused");
			}
			
			@Override
			public void onActivityDestroyed(Activity activity)
			{
				Log.w(toString(), "onActivityDestroyed");
			}
			
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState)
			{
				Log.w(toString(), "onActivityCreated");
			}
		});
		OsBuildInfo.init();
		GlobalVariables.applicationPid = android.os.Process.myPid();
		Log.w(toString(), "Application PID: " + GlobalVariables.applicationPid);
        try
        {
        	GlobalVariables.packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        }
        catch (Exception ex)
        {
			Log.w(toString(), ex.getMessage());
			ex.printStackTrace();
        }
        try
        {
        	GlobalVariables.activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        }
        catch (Exception ex)
        {
			Log.w(toString(), ex.getMessage());
			ex.printStackTrace();
        }
        try
        {
        	GlobalVariables.applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
        GlobalVariables.metaData = GlobalVariables.applicationInfo.metaData;
		if (!GlobalVariables.soLoaded)
		{
			try
			{
				Log.w("System.loadLibrary", "begins.");
				System.loadLibrary("Game");
				GlobalVariables.soLoaded = true;
				Log.w("System.loadLibrary", "ends.");
			}
			catch (Exception | UnsatisfiedLinkError ex)
			{
				Log.w(toString(), ex.getMessage());
				ex.printStackTrace();
			}
		}
		try
		{
			// Depends on applicationInfo and packageInfo fetched above; an exception here leaves
			// the remaining fields of this block unset.
			GlobalVariables.debuggable = (0 != (GlobalVariables.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
			GlobalVariables.packageName = GlobalVariables.application.getPackageName();
			GlobalVariables.versionName = GlobalVariables.packageInfo.versionName;
			GlobalVariables.versionCode = "" + GlobalVariables.packageInfo.versionCode;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		MemoryHelper.init();
		// Comes after debuggable is computed, so analytics logging follows the debug flag.
		FlurryAgent.setLogEnabled(GlobalVariables.debuggable);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.setReportLocation(true);
		// The channel label sent to TalkingData keeps debug and release builds apart.
		if (GlobalVariables.debuggable)
		{
			TalkingDataGA.init(this,"YOUR_TALKINGDATA_APP_ID", "UC_DEBUG");
		}
		else
		{
			TalkingDataGA.init(this,"YOUR_TALKINGDATA_APP_ID", "UC_RELEASE");
		}
		TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
		eventHandler.onCreate();
	}
	
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		MemoryHelper.onLowMemory();
	}
}
