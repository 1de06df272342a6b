/*
 * Only an intent whose action equals UPDATE_ACTION leads to NotificationUtils.showNotification;
 * any other broadcast to this receiver does nothing.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.util.NotificationUtils;

/**
 * Receives the repeating alarm that NotificationUtils.scheduleUpdates arms and reposts the ongoing
 * notification.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String UPDATE_ACTION = "com.example.batterynotification.UPDATE_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The equals call is made on the constant, so an intent with a null action compares false
        // instead of throwing.
        if (UPDATE_ACTION.equals(intent.getAction())) {
            NotificationUtils.showNotification(context);
        }
    }
}
