/*
 * Receives Firebase Cloud Messaging callbacks but passes each incoming message and each new token
 * straight to FirebaseMessagingService, adding no handling of its own.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public MyFirebaseMessagingService() {
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
    }
}
