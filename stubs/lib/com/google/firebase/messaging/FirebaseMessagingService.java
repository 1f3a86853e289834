// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (see FirebaseMessaging here): the service the app
// extends to receive push messages. A message comes as an intent (action com.google.android.c2dm.intent.RECEIVE or
// com.google.firebase.MESSAGING_EVENT) whose extras are the message's fields; each is handed to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.google.android.c2dm.intent.RECEIVE".equals(action)
                    || "com.google.firebase.MESSAGING_EVENT".equals(action)) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
            }
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
