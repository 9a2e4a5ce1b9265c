package com.evdetix.shared;

public final class BgProcessHelper
{
	/**
	 * Starts the process scan on a thread of its own; one of the two runnables runs on that thread
	 * when it ends.
	 */
	public static void run(Runnable runningTrainerNotFound, Runnable runningTrainerFound)
	{
		new BgProcessHelperThread(runningTrainerNotFound, runningTrainerFound).start();
	}
}
