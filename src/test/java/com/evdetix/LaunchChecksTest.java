/*
 * Launches the launcher activities under device conditions set by each test. The launcher either
 * finishes and starts the game screen, or stays open showing a refusal dialog. The cases cover the
 * monkey flag, an emulator fingerprint, too little total or available memory, a missing engine
 * library, a flagged process, and the process scan that kills other apps. Part of this work ends
 * on another thread, so launch polls for the outcome.
 */
package com.evdetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.evdetix.shared.GameActivity;
import com.evdetix.shared.GlobalVariables;
import com.evdetix.shared.LaunchActivity;
import com.evdetix.targeted.TargetGameActivity;
import com.evdetix.targeted.TargetLaunchActiviy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchChecksTest
{
	/** Starts the activity as the launcher does and lets its checks run, 1 s after it shows. */
	private static <T extends Activity> T launch(Class<T> activityClass)
	{
		// The dialog left by an earlier launch, so a new dialog is told apart by identity.
		final AlertDialog earlierDialog = ShadowAlertDialog.getLatestAlertDialog();
		final T activity = Robolectric.buildActivity(activityClass).setup().get();
		// Lets the checks that run 1 s after the screen shows fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Polls until the launcher is finishing or a new dialog appears, because the result may
		// come from another thread.
		Device.waitUntil(() -> activity.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != earlierDialog);
		return activity;
	}

	private static ActivityManager.RunningAppProcessInfo process(int pid, String name)
	{
		return new ActivityManager.RunningAppProcessInfo(name, pid, null);
	}

	private static String launchRefusal()
	{
		final TargetLaunchActiviy launcher = launch(TargetLaunchActiviy.class);
		// A refusal keeps the launcher open; the dialog's text is returned.
		assertFalse(launcher.isFinishing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void healthyDeviceReachesGameScreen()
	{
		// 2048 MB total with 1024 MB available passes both memory checks.
		Device.memory(2048, 1024);
		final TargetLaunchActiviy launcher = launch(TargetLaunchActiviy.class);
		assertTrue(launcher.isFinishing());
		assertEquals(TargetGameActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sharedLauncherStartsSharedGameScreen()
	{
		Device.memory(2048, 1024);
		final LaunchActivity launcher = launch(LaunchActivity.class);
		assertTrue(launcher.isFinishing());
		assertEquals(GameActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachFailedCheckShowsItsMessage()
	{
		// Memory stays at the passing values for the monkey and emulator cases, so only their own
		// check fails.
		Device.memory(2048, 1024);
		ShadowDevice.userIsAMonkey = true;
		try
		{
			assertEquals("请勿使用任何按键或者触摸模拟程序。", launchRefusal());
		}
		finally
		{
			// The flag is static, so it is reset even when the assertion fails, or later tests
			// would still see a monkey.
			ShadowDevice.userIsAMonkey = false;
		}
		// A fingerprint starting with generic is one of the values OsBuildInfo.isAnEmulator
		// matches.
		ShadowBuild.setFingerprint("generic/sdk/generic:4.4/KK/1:eng/test-keys");
		assertEquals("请勿使用模拟器运行本游戏。", launchRefusal());
		ShadowBuild.reset();
		// 256 MB total fails the total-memory check; the 64 MB available that follows fails only
		// the available-memory check.
		Device.memory(256, 200);
		assertEquals("您的设备不符合本游戏的运行要求（内存）。", launchRefusal());
		Device.memory(2048, 64);
		assertEquals("您当前运行的后台程序过多，请清理后再进入游戏。", launchRefusal());
	}

	/** Run alone by the pom's without-engine execution, where loading the library fails at start. */
	@Test
	public void deviceThatCannotLoadEngineIsRefused()
	{
		assertFalse(GlobalVariables.soLoaded);
		Device.memory(2048, 1024);
		assertEquals("您的设备不符合本游戏的运行要求（CPU）。", launchRefusal());
	}

	@Test
	public void trainerFoundBlocksAndItsButtonExits()
	{
		Device.memory(2048, 1024);
		// A process whose name the trainer scan flags.
		shadowOf(Device.activityManager()).setProcesses(Arrays.asList(process(7, "com.cyjh.mobileanjian")));
		final TargetLaunchActiviy launcher = launch(TargetLaunchActiviy.class);
		final AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到疑似外挂的程序，请您清理后再次登录。", shadowOf(dialog).getMessage().toString());
		assertFalse(launcher.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void scanKillsOtherProcessesAndSparesOwn()
	{
		Device.memory(2048, 1024);
		// Own pid 100 makes process 100 this app; 102 is another process of the same package.
		ShadowProcess.setPid(100);
		shadowOf(Device.activityManager()).setProcesses(Arrays.asList(
				process(100, "com.evdetix.WWII.uc"),
				process(101, "com.other.app"),
				process(102, "com.evdetix.WWII.uc:push")));
		launch(TargetLaunchActiviy.class);
		// The last package passed to killBackgroundProcesses is kept. The ':push' process comes
		// after com.other.app in the list, so this result shows it was spared.
		assertEquals("com.other.app", shadowOf(Device.activityManager()).getBackgroundPackage());
	}
}
