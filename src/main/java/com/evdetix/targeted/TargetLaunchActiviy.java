/*
 * Full-screen splash that, one second after creation, has BgProcessHelper.run check the device and
 * call one of two runnables. When no flagged program is found, it tests device conditions in a
 * fixed order and either starts TargetGameActivity or shows a blocking dialog whose only button
 * exits through UiMessageHandler.ucSdkExit. The static s_instance and
 * GlobalVariables.currentActivity point to this activity from construction until onDestroy. Flurry
 * sessions follow onStart/onStop and TalkingData follows onPause/onResume.
 */
package com.evdetix.targeted;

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
import com.evdetix.shared.BgProcessHelper;
import com.evdetix.shared.GlobalVariables;
import com.evdetix.shared.MemoryHelper;
import com.evdetix.shared.OsBuildInfo;
import com.tendcloud.tenddata.TalkingDataGA;

public class TargetLaunchActiviy extends Activity {
	private static TargetLaunchActiviy s_instance = null;

	public TargetLaunchActiviy() {
		// Set in the constructor, so both references are valid before onCreate runs.
		s_instance = this;
		GlobalVariables.currentActivity = this;
	}

	@Override
	public void onStart() {
		Log.w(toString(), "onStart");
		super.onStart();
		FlurryAgent.onStartSession(this);
	}

	@Override
	public void onStop() {
		Log.w(toString(), "onStop");
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onPause() {
		Log.w(toString(), "onPause");
		super.onPause();
		TalkingDataGA.onPause(this);
	}

	@Override
	public void onResume() {
		Log.w(toString(), "onResume");
		super.onResume();
		TalkingDataGA.onResume(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.w(toString(), "onCreate");
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(TargetConfig.LAUNCH_PAGE_LAYOUT_RES_ID);

		Handler handler = new Handler();
		// The Handler posts to the main thread, so the check starts 1000 ms after the layout is
		// set.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The first argument runs when nothing is found and the second when something is;
				// each posts its dialog with runOnUiThread because the thread that calls it is not
				// fixed here.
				BgProcessHelper.run(m_runningTrainerNotFound,
						m_runningTrainerFound);
			}
		}, 1000);
	}

	@Override
	public void onDestroy() {
		Log.w(toString(), "onDestroy");
		super.onDestroy();

		// Clears only if still pointing here, so a newer instance set by its own constructor is
		// not wiped when an older one is destroyed.
		if (s_instance == this)
			s_instance = null;

		if (GlobalVariables.currentActivity == this)
			GlobalVariables.currentActivity = null;
	}

	private Runnable m_runningTrainerNotFound = new Runnable() {
		@Override
		public void run() {
			Log.w(toString(), "m_runningTrainerNotFound");

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					boolean bAllowedToRun = false;
					String dialogMessage = "";

					// The first failing check decides the message, so an emulator with low memory
					// shows only the emulator text.
					if (ActivityManager.isUserAMonkey())
						dialogMessage = "请勿使用任何按键或者触摸模拟程序。";
					else if (OsBuildInfo.isAnEmulator())
						dialogMessage = "请勿使用模拟器运行本游戏。";
					else if (MemoryHelper.isLowMemoryDevice())
						dialogMessage = "您的设备不符合本游戏的运行要求（内存）。";
					else if (MemoryHelper.isOutOfMemory())
						dialogMessage = "您当前运行的后台程序过多，请清理后再进入游戏。";
					else if (!GlobalVariables.soLoaded)
						dialogMessage = "您的设备不符合本游戏的运行要求（CPU）。";
					else
						bAllowedToRun = true;

					if (bAllowedToRun) {
						// Finishing first takes the splash off the back stack, so Back in the game
						// never returns to it.
						finish();
						startActivity(new Intent(GlobalVariables.application,
								TargetGameActivity.class));
					} else {
						AlertDialog alertDialog = new AlertDialog.Builder(
								TargetLaunchActiviy.this).create();
						alertDialog.setMessage(dialogMessage);
						alertDialog.setButton("确定", onClickListener);
						// Neither Back nor an outside tap can close it, leaving the button as the
						// only way out.
						alertDialog.setCancelable(false);
						alertDialog.setCanceledOnTouchOutside(false);
						alertDialog.show();
					}
				}
			});
		}
	};

	private Runnable m_runningTrainerFound = new Runnable() {
		@Override
		public void run() {
			Log.w(toString(), "m_runningTrainerFound");

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Same blocking dialog form, reached only when BgProcessHelper reports a
					// flagged program.
					AlertDialog alertDialog = new AlertDialog.Builder(
							TargetLaunchActiviy.this).create();
					alertDialog.setMessage("检测到疑似外挂的程序，请您清理后再次登录。");
					alertDialog.setButton("确定", onClickListener);
					alertDialog.setCancelable(false);
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.show();
				}
			});
		}
	};

	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// setButton(String, listener) sets the positive button, so BUTTON_POSITIVE is the one
			// button shown; other values do nothing.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				UiMessageHandler.ucSdkExit();
				break;
			default:
				break;
			}
		}
	};
}
