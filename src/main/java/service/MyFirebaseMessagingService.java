/*
 * Handles Firebase Cloud Messaging callbacks: each new registration token is saved to Prefs, and
 * each incoming message sets a showBadge flag, posts an IntentServiceResult on the default
 * EventBus, and shows a system notification. A data payload, whose "data" entry is a JSON string
 * with "title" and "body", goes through showDataNotification. A notification payload goes through
 * showNotification. A message carrying both produces two notifications. Both paths create the
 * channel named by default_notification_channel_id on Android O and later before posting.
 */
package service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.sellerex.ActivityLogin;
import com.sellerex.ActivityNotification;
import com.sellerex.MainActivity;
import com.sellerex.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import utils.Prefs;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is kept in Prefs under the key "fcmToken".
        Prefs.getInstance().save("fcmToken", s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Saved before any parsing, so the badge flag is set even when the payload cannot be read.
        Prefs.getInstance().save("showBadge", true);
        // Delivered to whichever subscribers are registered on the default bus at that moment.
        EventBus.getDefault().post(new IntentServiceResult(true));
        if (remoteMessage.getData() != null) {
            Log.e("data", remoteMessage.getData().toString());
            try {
                // A missing "data" entry, malformed JSON or an absent "title" or "body" throws;
                // the catch below prints it and skips the data notification.
                JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("data"));
                final String message = jsonObject.getString("body");
                final String title = jsonObject.getString("title");
                showDataNotification(title,message);



            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Handled independently of the data payload, so both branches can run for one message.
        if (remoteMessage.getNotification() != null) {

            final String title = remoteMessage.getNotification().getTitle();
            final String message = remoteMessage.getNotification().getBody();
            showNotification(title,message);

        }
    }

    /**
     * Fills the title and message text views of the notification layout as RemoteViews.
     */
    private RemoteViews getCustomDesign(String title, String message) {
        RemoteViews remoteViews = new RemoteViews(
                getApplicationContext().getPackageName(),
                R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        return remoteViews;
    }

    public void showNotification(String title, String message) {
        Intent intent;
        // Logged-in users land on the notification screen; others are sent to login.
        if (Prefs.getInstance().isUserLogin())
             intent = new Intent(this, ActivityNotification.class);
        else
            intent = new Intent(this, ActivityLogin.class);
        NotificationCompat.Builder builder = null;
        TaskStackBuilder pendingIntent = TaskStackBuilder.create(this);
        // Adds the parent activities declared for the target, so Back from the opened screen walks
        // up that stack.
        pendingIntent.addNextIntentWithParentStack(intent);
        pendingIntent.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String NOTIFICATION_CHANNEL_ID = getResources().getString(R.string.default_notification_channel_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntents = pendingIntent.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setColor(ContextCompat.getColor(this,R.color.colorNotification))
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntents)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel id leaves that channel's importance unchanged.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getResources().getString(R.string.default_notification_channel_id), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Fixed id 0 means each new notification-payload message replaces the previous one instead
        // of stacking; setOnlyAlertOnce keeps the replacement from re-alerting.
        notificationManager.notify(0, builder.build());
    }

    public void showDataNotification(String title, String message) {
        Intent intent;
        if (Prefs.getInstance().isUserLogin()) {
            intent = new Intent(this, MainActivity.class);

        }
        else
            intent = new Intent(this, ActivityLogin.class);

        // Extra marks the launch as coming from a push for whatever reads "from".
        intent.putExtra("from", "Push");
        String NOTIFICATION_CHANNEL_ID = getResources().getString(R.string.default_notification_channel_id);
        // Launching an activity from outside an activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 without FLAG_UPDATE_CURRENT: if a matching PendingIntent already exists,
        // it is returned with its old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setColor(ContextCompat.getColor(this,R.color.colorNotification))
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_notification_icon);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getResources().getString(R.string.default_notification_channel_id), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The millisecond clock is truncated to 32 bits (4,294,967,297 ms becomes id 1), giving
        // data notifications differing ids so they stack rather than replace one another.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }
}
