// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging). The served
// library cannot start under Robolectric (no FirebaseInitProvider, no Google Play services). Only
// the members the app calls: getInstance(), setAutoInitEnabled(boolean), getToken().
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
    }

    /**
     * The registration token, made once per process; the task is already complete.
     */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
