/*
 * A started service that, when created, builds a pending broadcast for the LOGIN_ALARM action and
 * stores it, the alarm manager and its own context in static fields. startKeepAlives schedules
 * that broadcast every minute from now and stopKeepAlives cancels it; onStartCommand returns
 * START_STICKY, so the system restarts the service after killing it.
 */
package com.zaltetro.lib.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class KFServiceSupervisor extends Service {
    
    private static AlarmManager sAlarmManager;
    private static PendingIntent sAlarmIntent;
    
    private static Context sContext;

	@Override
	public void onCreate() {
		
		super.onCreate();
		
		sContext = this;
        
        //setup the alarm service
        sAlarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        //create an intent and set the action so the broadcast receiver will pick it up
        Intent myIntent = new Intent("com.zaltetro.lib.action.LOGIN_ALARM");
        // With request code 0 and the same action, each onCreate yields the same PendingIntent, so
        // a later cancel also matches an alarm set from an earlier instance.
        sAlarmIntent = PendingIntent.getBroadcast(this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void startKeepAlives() {
		
		// RTC_WAKEUP expects wall-clock time.
		long time = System.currentTimeMillis();
		sAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
								   time,
				 				   1 * 60 * 1000, // 1 min.
				 				   sAlarmIntent);	 
	}
	
	private void stopKeepAlives() {	
		sAlarmManager.cancel(sAlarmIntent);
	}

	/**
	 * Not used.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
