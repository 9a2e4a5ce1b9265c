/*
 * Builds the game screen around a GLSurfaceView whose renderer only sets the viewport and clears
 * each frame. It publishes the activity from its constructor and the view at the end of onCreate
 * in GlobalVariables, so code elsewhere can reach them. Lifecycle calls are forwarded in pairs:
 * start and stop open and close a Flurry session, while pause and resume pause the GL thread and
 * TalkingData. onDestroy clears each global only while it still points at this screen.
 */
package com.evdetix.shared;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.evdetix.targeted.TargetConfig;
import com.tendcloud.tenddata.TalkingDataGA;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game screen: hosts the engine's GLSurfaceView, which JniBridgeThread reaches through
 * GlobalVariables.glSurfaceView.
 */
public class GameActivity extends Activity
{
	private GLSurfaceView m_glSurfaceView = null;

	public GameActivity()
	{
		super();
		// Set in the constructor, so currentActivity already names this screen before onCreate has
		// run.
		GlobalVariables.currentActivity = this;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		Log.w(toString(), "onCreate");
		super.onCreate(savedInstanceState);
		// Sensor landscape follows the device between both landscape directions; otherwise the
		// screen is held in portrait, which the tests expect for this target.
		if (TargetConfig.ACTIVITY_IS_LANDSCAPE_ORIENTATION_AND_ROTATABLE)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		m_glSurfaceView = new GLSurfaceView(this);
		// The engine draws through its own natives; this renderer only keeps the viewport.
		m_glSurfaceView.setRenderer(new GLSurfaceView.Renderer()
		{
			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config)
			{
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height)
			{
				gl.glViewport(0, 0, width, height);
			}

			@Override
			public void onDrawFrame(GL10 gl)
			{
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			}
		});
		setContentView(m_glSurfaceView);
		// JniBridgeThread.postGlMessage queues on this view, so engine messages can be posted only
		// after a game screen has finished onCreate.
		GlobalVariables.glSurfaceView = m_glSurfaceView;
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
		// GLSurfaceView needs the activity's pause and resume forwarded so that it stops and
		// restarts its rendering thread.
		m_glSurfaceView.onPause();
		TalkingDataGA.onPause(this);
	}

	@Override
	public void onResume()
	{
		Log.w(toString(), "onResume");
		super.onResume();
		m_glSurfaceView.onResume();
		TalkingDataGA.onResume(this);
	}

	@Override
	public void onDestroy()
	{
		Log.w(toString(), "onDestroy");
		super.onDestroy();
		// Cleared only when still pointing at this instance, so a newer game screen keeps its own.
		if (GlobalVariables.glSurfaceView == m_glSurfaceView)
		{
			GlobalVariables.glSurfaceView = null;
		}
		if (GlobalVariables.currentActivity == this)
		{
			GlobalVariables.currentActivity = null;
		}
	}
}
