package interfaces;

import android.app.Application;

/**
 * Activity start/stop callbacks that base.App implements; BaseActivity forwards onStart and
 * onStop to it.
 */
public interface ActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
}
