/*
 * Turns an alarm broadcast into a status-bar notification whose text depends on the
 * notificaton_type extra and which opens TargetLaunchActiviy when tapped. Each notification uses
 * id 0, so a newer alarm replaces the one still showing.
 */
package com.evdetix.targeted;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdetix.WWII.uc.R;

public class AlarmReceiver extends BroadcastReceiver  {
    
    @Override
    public void onReceive(Context context, Intent intent){
    	String contentText = "你快回来~";
    	// A missing extra reads as 2, and values other than 0, 1 or 2 keep the initial text.
    	int paramType=intent.getIntExtra("notificaton_type", 2);
    	if(paramType==0){
    		contentText = "体力大量恢复，全军准备出击！";
    	}else if(paramType==1){
    		contentText = "热气腾腾的披萨做好了，指挥官快来享用吧！";
    	}else if(paramType==2){
    		contentText = "每日奖励在等你呀~！";
    	}
	        NotificationManager mgr =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        // Request code 0 and flags 0 give every notification the same launch intent.
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
	                new Intent(context, TargetLaunchActiviy.class), 0); 
	        Notification curr =new Notification.Builder(context)
	        .setSmallIcon(R.drawable.icon)
	        .setTicker("盟军守卫战:您有新短消息，请注意查收！")
	        .setContentTitle("盟军守卫战")
	        .setContentText(contentText)
	        .setContentIntent(pendingIntent)
	        .setNumber(1).getNotification();
	        // Auto-cancel removes it on tap, ongoing keeps it from being swiped away, and
	        // DEFAULT_ALL adds the default sound, vibration and lights.
	        curr.flags |= Notification.FLAG_AUTO_CANCEL;
		 	curr.flags |= Notification.FLAG_ONGOING_EVENT;
		 	curr.defaults |= Notification.DEFAULT_ALL;
	        mgr.notify(0, curr);
    }
}
