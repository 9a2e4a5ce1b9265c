/*
 * Checks Alarm.turnOn under a default time zone in which local time is about 01:00. A time still
 * ahead is scheduled as an RTC_WAKEUP alarm whose firing posts the notification; a time already
 * passed schedules nothing.
 */
package com.evdetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import com.evdetix.targeted.Alarm;
import com.evdetix.targeted.TargetLaunchActiviy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest
{
	private static final long HOUR = 3600000L;
	private static final long DAY = 24 * HOUR;

	private final Context context = RuntimeEnvironment.getApplication();
	private final AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	private TimeZone defaultTimeZone;

	/** A time zone in which it is now about 01:00, whatever the hour is here. */
	@Before
	public void itIsOneInTheMorning()
	{
		defaultTimeZone = TimeZone.getDefault();
		// Local 01:00 needs an offset of 1 h minus the UTC time of day. Java's % keeps the sign,
		// so the result lies in (-24 h, 1 h]; at 15:00 UTC it is -14 h.
		long offset = (HOUR - System.currentTimeMillis() % DAY) % DAY;
		// Folds the offset into [-12 h, 12 h): -14 h becomes (-14 + 36) % 24 - 12 = +10 h, and
		// 15:00 UTC + 10 h is 01:00.
		offset = (offset + DAY + DAY / 2) % DAY - DAY / 2;
		// Cut to whole minutes, so local time is within a minute of 01:00; this SimpleTimeZone has
		// no daylight saving.
		TimeZone.setDefault(new SimpleTimeZone((int)(offset - offset % 60000), "Test"));
	}

	@After
	public void restoreTimeZone()
	{
		// Later tests in the same JVM must see the real default zone again.
		TimeZone.setDefault(defaultTimeZone);
	}

	@Test
	public void timeAheadSetsAlarmThatPostsTheTypesNotification() throws PendingIntent.CanceledException
	{
		Alarm.turnOn(context, true, 1, 2330, true, 13);
		final Calendar expected = Calendar.getInstance();
		expected.set(Calendar.HOUR_OF_DAY, 23);
		expected.set(Calendar.MINUTE, 30);
		expected.set(Calendar.SECOND, 0);
		expected.set(Calendar.MILLISECOND, 0);
		final ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// With these arguments the expected trigger is 23:30 local time, three days from today.
		assertEquals(expected.getTimeInMillis() + 3 * DAY, alarm.getTriggerAtMs());

		// Sends the alarm's PendingIntent as the alarm manager would, then runs the main looper so
		// the notification gets posted.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		final Notification notification = shadowOf((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("热气腾腾的披萨做好了，指挥官快来享用吧！", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(TargetLaunchActiviy.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void passedTimeSetsNoAlarm()
	{
		// 00:30 has already passed at about 01:00.
		Alarm.turnOn(context, true, 0, 30, true, 1);
		assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
	}
}
