/*
 * Application class that enables Firebase messaging, installs a crash handler that ignores one
 * Google Maps thread, deletes a set of Maps data files once, and holds a few static globals. It
 * counts started activities through callbacks that BaseActivity calls from its own onStart and
 * onStop. When that count rises from zero, it cancels all shown notifications. getAppContext and
 * getInstance both return the instance stored in onCreate, so both give null before it runs.
 */
package base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class App extends Application implements interfaces.ActivityLifecycleCallbacks {
    private static final String TAG = "App";
    public static Activity activity;

    /**
     * Shared location, read and written only through the static accessors below; it is null until
     * setLocation is called.
     */
    public static Location location;
    private static App app;
    private String qbconfigsfilename = "qb_config.json";

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so the static accessors work for anything the later steps trigger.
        app = this;
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // The handler is installed before FirebaseApp is initialized, so it wraps whatever default
        // handler exists at this point.
        catchGoogleMapsException();
        FirebaseApp.initializeApp(this);

        // Delete the Google Maps cache files once, then remember it in prefs
        try {
            SharedPreferences prefs = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE);
            if (!prefs.contains("fixed")) {
                File corruptedZoomTables = new File(getFilesDir(), "ZoomTables.data");
                File corruptedSavedClientParams = new File(getFilesDir(), "SavedClientParameters.data.cs");
                File corruptedZoomTables2 = new File(getFilesDir(), "DATA_ServerControlledParametersManager.data.v1." + getBaseContext().getPackageName());
                corruptedZoomTables.delete();
                corruptedSavedClientParams.delete();
                corruptedZoomTables2.delete();
                // The flag is written whether or not the files existed, and the delete() results
                // are ignored, so the cleanup runs only once until app data is cleared.
                prefs.edit().putBoolean("fixed", true).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Swallows uncaught exceptions from the Google Maps ZoomTableManager thread
    public static void catchGoogleMapsException() {
        try {
            // Captured once; threads not matched below are passed on to it, so crash handling
            // installed earlier keeps working.
            final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    if (t.getName().contains("ZoomTableManager")) {
                        // swallow
                    } else {
                        if (defaultHandler != null) {
                            defaultHandler.uncaughtException(t, e);
                        } else {
                            throw new RuntimeException("No default uncaught exception handler.", e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static App getAppContext() {
        return app;
    }

    public static Location getLocation() {
        return location;
    }

    public static void setLocation(Location location) {
        App.location = location;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, then decodes the bytes
     * with the platform default charset.
     */
    public static String AssetJSONFile(String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();

        return new String(formArray);
    }

    public static synchronized App getInstance() {

        return app;

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("ActivityStarted", "onActivityStarted");
        // Counts activities that are started and not yet stopped; BaseActivity calls this and
        // onActivityStopped from its own lifecycle.
        activityReferences++;
        // A rise from 0 to 1 means the app came to the foreground. Example: on rotation, the stop
        // records the flag as true and the count drops to 0; the restart brings the count to 1,
        // but the flag blocks cancelAll.
        if (activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int activityReferences = 0;
    private boolean isActivityChangingConfigurations = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Read before decrementing so the next onActivityStarted knows whether this stop was a
        // configuration change.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        activityReferences--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
