// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging). The
// served library cannot start under Robolectric (no FirebaseInitProvider, no Google Play services).
// A plain Service with the two callbacks the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called when a new registration token is issued.
     */
    public void onNewToken(String token) {
    }

    /**
     * Called for each message delivered to this app.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
