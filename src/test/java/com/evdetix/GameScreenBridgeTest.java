/*
 * Checks both directions of the bridge with the rule's game screen. The activity and its view stay
 * published until destroy, and engine messages posted from another thread are handled only when
 * the UI thread runs. Messages to the engine arrive on the GL thread as their JSON text. The back
 * key exits through the channel SDK.
 */
package com.evdetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.evdetix.shared.GlobalVariables;
import com.evdetix.shared.JniBridge;
import com.evdetix.shared.JniBridgeParameter;
import com.evdetix.shared.JniBridgeThread;
import com.evdetix.targeted.TargetGameActivity;
import com.evdetix.targeted.UiMessageHandler;

import cn.uc.gamesdk.UCGameSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameScreenBridgeTest
{
	@Rule
	public final Device.GameScreen gameScreen = new Device.GameScreen();

	@Test
	public void gameScreenRegistersItsViewUntilDestroyed()
	{
		final TargetGameActivity activity = gameScreen.controller.get();
		assertTrue(GlobalVariables.glSurfaceView instanceof GLSurfaceView);
		// The published view is the one set as content, the first child of the content frame.
		assertSame(GlobalVariables.glSurfaceView, ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(activity, GlobalVariables.currentActivity);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// The rule's cleanup then skips destroy, since the screen is already destroyed.
		gameScreen.controller.pause().stop().destroy();
		assertNull(GlobalVariables.glSurfaceView);
		assertNull(GlobalVariables.currentActivity);
	}

	@Test
	public void engineMessageReachesHandlerOnUiThread() throws InterruptedException
	{
		final int vitality = UiMessageHandler.getVitality() + 1;
		// Posted from a thread other than the UI thread, as the engine does.
		final Thread engine = new Thread(() -> JniBridge.postUiMessage("{\"event\":\"VITALITY\",\"_value\":" + vitality + "}"));
		engine.start();
		engine.join();
		// Still unchanged after join: the handler is waiting in the main looper's queue.
		assertEquals(vitality - 1, UiMessageHandler.getVitality());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(vitality, UiMessageHandler.getVitality());
	}

	@Test
	public void appMessageReachesEngineOnGlThread()
	{
		final JniBridgeParameter message = new JniBridgeParameter();
		message.setValueForKey("event", "PAY_SUCCESS");
		JniBridgeThread.postGlMessage(message);
		assertEquals(Arrays.asList("{\"event\":\"PAY_SUCCESS\"}"), Device.engineMessages());
	}

	@Test
	public void backExitsThroughChannelAndEndsScreen()
	{
		Device.engineSends("{\"event\":\"LOGIN\"}");
		// The first LOGIN initialises the SDK; the second logs in and shows the float button.
		Device.engineSends("{\"event\":\"LOGIN\"}");
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
		gameScreen.controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Runs the UI work that the back key started; after it the float button is gone and the
		// screen is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
		assertTrue(gameScreen.controller.get().isFinishing());
	}
}
