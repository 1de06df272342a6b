package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.util.NotificationUtils;

/**
 * "Immediate" mode of the notification settings: while it runs, the ongoing notification is
 * reposted on every battery change instead of waiting for the next one-minute alarm.
 */
public class NotificationService extends Service {
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationUtils.showNotification(context);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current state at once.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
