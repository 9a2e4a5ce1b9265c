/*
 * Static settings shared by the launcher and game activities: launch layout, memory limits,
 * channel ids and analytics keys. Constants are fixed at build time; sid, the ids, debugMode and
 * reference are mutable statics visible process-wide.
 */
package com.evdetix.targeted;

import com.evdetix.WWII.uc.R;

public class TargetConfig {
    public static final int LAUNCH_PAGE_LAYOUT_RES_ID = R.layout.launchpage;

    public static final int MIN_TOTAL_MEMORY = 512;
    public static final int MIN_AVAILABLE_MEMORY = 96;


    public static final boolean ACTIVITY_IS_LANDSCAPE_ORIENTATION_AND_ROTATABLE = false;

    /**
     * Null until assigned elsewhere.
     */
    public static String sid = null;

   //UC
	public static int gameId = 587286;
	public static int serverId = 0;
	public static int cpId = 61385;

 

    public static final String DISTRIBUTION_CHANNEL = "UC";

    /**
     * Both keys are placeholder literals here.
     */
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    public static final String TALKING_DATA_APP_KEY = "YOUR_TALKING_DATA_APP_KEY";
    public static boolean debugMode = false;
    public static int reference = 0;
}
