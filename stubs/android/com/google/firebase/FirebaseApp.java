// Stand-in for com.google.firebase.FirebaseApp (firebase-common). The served library cannot start
// under Robolectric: no FirebaseInitProvider runs before Application.onCreate, and it needs Google
// Play services. Only the member the app calls: initializeApp(Context).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    /**
     * Creates the default app on the first call; later calls hand back the same instance.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
