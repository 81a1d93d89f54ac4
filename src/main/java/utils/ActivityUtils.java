package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts screens. The bundle's values become the intent's own extras, so the target reads them
 * with getIntent().getExtras().
 */
public class ActivityUtils {

    /**
     * @param finishCurrent finish the calling activity after starting the new one
     * @param bundle        extras for the new activity, or null
     */
    public static void launchActivity(Activity activity, Class<?> target, boolean finishCurrent, Bundle bundle) {
        activity.startActivity(createIntent(activity, target, bundle));
        if (finishCurrent) {
            activity.finish();
        }
    }

    public static void launchStartActivityForResult(Activity activity, Class<?> target, boolean finishCurrent, Bundle bundle, int requestCode) {
        activity.startActivityForResult(createIntent(activity, target, bundle), requestCode);
        if (finishCurrent) {
            activity.finish();
        }
    }

    /**
     * Starts the target as the only screen of a new task, so back cannot reach earlier screens.
     * Works from an application context too.
     */
    public static void launchActivityWithClearBackStack(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
