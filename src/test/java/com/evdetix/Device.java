package com.evdetix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.evdetix.shared.JniBridge;
import com.evdetix.shared.JniBridgeParameter;
import com.evdetix.shared.JniBridgeThread;
import com.evdetix.shared.MemoryHelper;
import com.evdetix.targeted.TargetGameActivity;

import cn.uc.gamesdk.UCGameSDK;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests set on the device, and how they wait for the app's other threads. */
final class Device
{
	static ActivityManager activityManager()
	{
		return (ActivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
	}

	/** The game screen as the launcher starts it, with the channel SDK as at process start; ended after the test. */
	static final class GameScreen extends ExternalResource
	{
		ActivityController<TargetGameActivity> controller;

		@Override
		protected void before()
		{
			UCGameSDK.reset();
			controller = Robolectric.buildActivity(TargetGameActivity.class).setup();
		}

		/** Ends the game screen, so that the next test's launch can start one again. */
		@Override
		protected void after()
		{
			if (!controller.get().isDestroyed())
			{
				controller.pause().stop().destroy();
			}
		}
	}

	/** The engine posts a message and the UI thread handles it. */
	static void engineSends(String messageJson)
	{
		JniBridge.postUiMessage(messageJson);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device's RAM in MB, read again as the app reads it at start. */
	static void memory(int totalMb, int availableMb)
	{
		final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		memoryInfo.totalMem = totalMb * 1048576L;
		memoryInfo.availMem = availableMb * 1048576L;
		shadowOf(activityManager()).setMemoryInfo(memoryInfo);
		MemoryHelper.init();
	}

	/** Runs the UI thread's messages until the condition holds; 5 s at most. */
	static void waitUntil(BooleanSupplier condition)
	{
		final long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
		{
			SystemClock.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** All the engine stand-in got on the GL thread so far: a marker message, last, flushes the queue. */
	static List<String> engineMessages()
	{
		final JniBridgeParameter marker = new JniBridgeParameter();
		marker.setValueForKey("event", "TEST_MARKER");
		marker.setValueForKey("at", "" + System.nanoTime());
		JniBridgeThread.postGlMessage(marker);
		final List<String> messages = new ArrayList<String>();
		waitUntil(() -> {
			messages.clear();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Game"))
			{
				messages.add(item.msg);
			}
			return messages.contains(marker.getJsonString());
		});
		messages.removeIf(message -> message.contains("TEST_MARKER"));
		return messages;
	}
}
