package com.evdetix.targeted;

import android.util.Log;

import com.evdetix.shared.GameApplication;

/**
 * This channel's part of application start; it needs nothing beyond the shared start.
 */
public class GameApplicationEventHandler
{
	private final GameApplication m_application;

	public GameApplicationEventHandler(GameApplication application)
	{
		m_application = application;
	}

	public void onCreate()
	{
		Log.w(toString(), "onCreate " + m_application.getPackageName());
	}
}
