/*
 * Schedules a one-shot wake-up alarm that broadcasts to AlarmReceiver with a notification type.
 * The alarm time is a clock time today, packed as HHMM, pushed forward by a number of days taken
 * from the last decimal digit of the request id. Nothing is scheduled when that clock time has
 * already passed today.
 */
package com.evdetix.targeted;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Alarm
{
	public static int timeID = 0;
	/**
	 * time is HHMM, so 1930 becomes 19:30; id is both the PendingIntent request code and the
	 * source of the day offset.
	 */
	public static void turnOn(Context currentContext, boolean notificationSuno, int paramType ,int time, boolean timeSwitch,int id) {
		Log.e("Alarm", "turnOn");
		try {
			Intent intent = new Intent(currentContext, AlarmReceiver.class);
			
			intent.putExtra("notificaton_type", paramType);
			
			// FLAG_CANCEL_CURRENT with request code id means a later call with the same id
			// replaces this pending alarm, while different ids keep separate alarms.
			PendingIntent sender = PendingIntent.getBroadcast(currentContext, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			Log.e(currentContext.toString(), "id: "+id);
			Log.e(currentContext.toString(), "id: "+id%10);
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			c.setTimeZone(TimeZone.getDefault());
			// For time 930, minute is 930 % 100 = 30 and hour is 930 / 100 = 9.
			c.set(Calendar.MINUTE, time % 100);
			c.set(Calendar.HOUR_OF_DAY, time / 100);
			c.set(Calendar.SECOND, 00);
			c.set(Calendar.MILLISECOND, 00);

			// The check uses today's time before the day shift, so id 13 with a time already past
			// today schedules nothing.
			if (System.currentTimeMillis() < c.getTimeInMillis()) {
				
				long selectTime = c.getTimeInMillis();
				Log.e(currentContext.toString(), "selectTime: "+ selectTime);
				AlarmManager alarmManager = (AlarmManager) currentContext.getSystemService(Context.ALARM_SERVICE);
				// shift the alarm by (id % 10) days
				alarmManager.set(AlarmManager.RTC_WAKEUP, selectTime+AlarmManager.INTERVAL_DAY*(id%10), sender);
				// The printed time is the unshifted one.
				Date date = new Date(selectTime);  
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");  
				System.out.println("-----------  // == " + sdf.format(date));
				System.out.println("当前时间：  // == " + new Date(selectTime));
				Log.e("Alarm ：  ", "----------------------------");
			}
		} catch (Exception Ex) {
			// Any failure is printed and swallowed, so callers never see it.
			Ex.printStackTrace();
		}
	}

}
