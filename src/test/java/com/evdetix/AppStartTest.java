/*
 * Checks the state GameApplication leaves once Robolectric has created it: the globals and the
 * instance, the loaded engine library, the TalkingData account and the channel handler's log entry
 * coming last. It also checks that a low-memory notice reads memory again and that the JniBridge
 * getters return what start-up set.
 */
package com.evdetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.evdetix.shared.GameApplication;
import com.evdetix.shared.GlobalVariables;
import com.evdetix.shared.JniBridge;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void startFillsGlobalsLoadsEngineAndEndsWithChannelHandler()
	{
		final GameApplication application = (GameApplication)RuntimeEnvironment.getApplication();
		assertSame(application, GlobalVariables.application);
		assertSame(application, GameApplication.getInstance());
		// True in the normal run; the without-engine run expects false.
		assertTrue(GlobalVariables.soLoaded);
		assertEquals("com.evdetix.WWII.uc", GlobalVariables.packageName);
		assertTrue(ShadowLog.getLogsForTag("TalkingDataGA").stream().anyMatch(item -> item.msg.equals("setAccount " + TalkingDataGA.getDeviceId(application))));
		// The newest log entry is GameApplicationEventHandler's, so the channel's part runs after
		// every shared start-up step that logs.
		final ShadowLog.LogItem last = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
		// startsWith, because the tag is the handler's default toString, which ends in a hash.
		assertTrue(last.tag.startsWith("com.evdetix.targeted.GameApplicationEventHandler"));
	}

	@Test
	public void lowMemoryNoticeReadsMemoryAgain()
	{
		// Device.memory re-runs MemoryHelper.init with 2048 MB total and 80 MB available, and
		// onLowMemory must log the 80.
		Device.memory(2048, 80);
		RuntimeEnvironment.getApplication().onLowMemory();
		assertTrue(ShadowLog.getLogsForTag("MemoryHelper").stream().anyMatch(item -> item.msg.startsWith("onLowMemory: available 80MB")));
	}

	@Test
	public void engineGettersGiveWhatStartSet()
	{
		Device.memory(3072, 1024);
		assertEquals("com.evdetix.WWII.uc", JniBridge.getPackageName());
		assertEquals("1.0", JniBridge.getVersionName());
		assertEquals("1", JniBridge.getVersionCode());
		assertFalse(JniBridge.isDebuggable());
		assertEquals(Build.VERSION.SDK_INT, JniBridge.getOsVersionInt());
		assertEquals(Build.VERSION.RELEASE, JniBridge.getOsVersionString());
		// Matches the 3072 MB total that Device.memory has just set.
		assertEquals(3072, JniBridge.getRamSize());
		assertEquals(TalkingDataGA.getDeviceId(RuntimeEnvironment.getApplication()), JniBridge.getTalkingDataDeviceId());
	}
}
