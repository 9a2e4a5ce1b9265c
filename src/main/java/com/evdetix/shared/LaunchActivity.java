/*
 * Launch screen that shows a full-screen splash page and, about a second later, starts the
 * background process scan with two callbacks. When no blacklisted package is found, it opens
 * GameActivity only if the device passes a chain of checks. When one is found, it shows a dialog
 * whose button closes the screen. The instance registers itself in GlobalVariables.currentActivity
 * and clears that on destroy.
 */
package com.evdetix.shared;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;
import com.evdetix.WWII.uc.R;
import com.tendcloud.tenddata.TalkingDataGA;

public class LaunchActivity extends Activity
{
	private static LaunchActivity s_instance = null;
	private Runnable m_runningTrainerNotFound = new Runnable()
	{
		@Override
		public void run()
		{
			Log.w(toString(), "m_runningTrainerNotFound");
			// The callback is called from the scan thread, so the checks and the activity switch
			// are posted to the UI thread.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The first failing check decides; a monkey run, an emulator, a low-memory
					// device, isOutOfMemory, no native library or an existing GL surface view each
					// leave the user on the splash page.
					boolean bAllowedToRun = true;
					if (ActivityManager.isUserAMonkey())
					{
						bAllowedToRun = false;
					}
					else if (OsBuildInfo.isAnEmulator())
					{
						bAllowedToRun = false;
					}
					else if (MemoryHelper.isLowMemoryDevice())
					{
						bAllowedToRun = false;
					}
					else if (MemoryHelper.isOutOfMemory())
					{
						bAllowedToRun = false;
					}
					else if (!GlobalVariables.soLoaded)
					{
						bAllowedToRun = false;
					}
					else if (GlobalVariables.glSurfaceView != null)
					{
						bAllowedToRun = false;
					}
					if (bAllowedToRun)
					{
						finish();
						startActivity(new Intent(GlobalVariables.application, GameActivity.class));
					}
				}
			});
		}
	};
	private Runnable m_runningTrainerFound = new Runnable()
	{
		@Override
		public void run()
		{
			Log.w(toString(), "m_runningTrainerFound");
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					final AlertDialog alertDialog = new AlertDialog.Builder(LaunchActivity.this).create();
					alertDialog.setMessage("检测到疑似外挂的程序，请您清理后再次登录。");
					alertDialog.setButton("确定", onClickListener);
					// With back and outside touches disabled, the positive button is the only way
					// out, and it finishes the activity.
					alertDialog.setCancelable(false);
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.show();
				}
			});
		}
	};
	public LaunchActivity()
	{
		super();
		s_instance = this;
		GlobalVariables.currentActivity = this;
	}
	
	@Override
	public void onStart()
	{
		Log.w(toString(), "onStart");
		super.onStart();
		FlurryAgent.onStartSession(this);
	}
	
	@Override
	public void onStop()
	{
		Log.w(toString(), "onStop");
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onPause()
	{
		Log.w(toString(), "onPause");
		super.onPause();
		TalkingDataGA.onPause(this);
	}
	
	@Override
	public void onResume()
	{
		Log.w(toString(), "onResume");
		super.onResume();
		TalkingDataGA.onResume(this);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		Log.w(toString(), "onCreate");
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.launchpage);
		// Created on the main thread, so the Handler posts to the main looper and the scan starts
		// about one second after onCreate.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				BgProcessHelper.run(m_runningTrainerNotFound, m_runningTrainerFound);
			}
		}, 1000);
    }
	
	@Override
	public void onDestroy()
	{
		Log.w(toString(), "onDestroy");
		super.onDestroy();
		// Clears the statics only if they still point here, so a newer instance that already
		// replaced them is left alone.
		if (s_instance == this)
		{
			s_instance = null;
		}
		if (GlobalVariables.currentActivity == this)
		{
			GlobalVariables.currentActivity = null;
		}
	}
	
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(final DialogInterface dialog, final int which)
		{
			switch (which)
			{
			case DialogInterface.BUTTON_POSITIVE:
				finish();
				break;
			}
		}
	};
}
