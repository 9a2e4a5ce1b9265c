package com.evdetix.shared;

import android.os.Handler;
import android.os.Looper;

import com.evdetix.targeted.UiMessageHandler;

/**
 * Carries messages between the threads: the engine's to the UI thread, Java's to the GL thread.
 */
public final class JniBridgeThread
{
	/**
	 * Callable from any thread; UiMessageHandler.handle runs on the UI thread.
	 */
	public static void postUiMessage(final JniBridgeParameter messageParameter)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				UiMessageHandler.handle(messageParameter);
			}
		});
	}

	/**
	 * The engine gets the message on the GL thread of the current game screen.
	 */
	public static void postGlMessage(final JniBridgeParameter messageParameter)
	{
		final String messageJson = messageParameter.getJsonString();
		GlobalVariables.glSurfaceView.queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				JniBridge.handleGlMessage(messageJson);
			}
		});
	}
}
