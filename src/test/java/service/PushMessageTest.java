/*
 * Hands push messages to a messaging service built by Robolectric, then reads the posted
 * notifications and the intent each one's content PendingIntent would start. Signed-in pushes show
 * the badge on the running main screen. A data push opens the main screen, which then starts the
 * notification list; a notification-only push opens the list directly, and signed-out pushes open
 * login. A data payload that is not JSON posts nothing yet still sets the badge, and a token given
 * to onNewToken reaches the server with the next sign-in.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.sellerex.ActivityLogin;
import com.sellerex.ActivityNotification;
import com.sellerex.MainActivity;
import com.sellerex.R;

import fragments.FragmentHome;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppTest;

import utils.Prefs;

/** A push posts a system notification and marks the badge; a new token goes with the next sign-in. */
public class PushMessageTest extends AppTest {

    /**
     * Builds and creates a new service for each delivery and calls onMessageReceived directly with
     * a RemoteMessage built from the Bundle.
     */
    private static void deliver(Bundle message) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
    }

    /**
     * Puts the whole payload under the single data key, as text the service is expected to parse
     * as JSON.
     */
    private static Bundle dataMessage(String data) {
        Bundle message = new Bundle();
        message.putString("data", data);
        return message;
    }

    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The screen a tap on the notification opens. */
    private static Intent tap(Notification notification) {
        // A PendingIntent can carry a stack of intents; the last one is the screen that ends up on
        // top.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private static int badge(MainActivity main) {
        return main.getViewDataBinding().incContent.incTopbar.rlRoundBadge.getVisibility();
    }

    @Test
    public void dataMessageOpensMainAndFromThereTheList() {
        MainActivity running = (MainActivity) signIn("sara.ahmed@example.com");
        deliver(dataMessage("{\"title\":\"City tour\",\"body\":\"The bus leaves at 1:45PM.\"}"));
        assertEquals(View.VISIBLE, badge(running));

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("City tour", shadowOf(notification).getContentTitle());
        assertEquals("The bus leaves at 1:45PM.", shadowOf(notification).getContentText());
        Intent tap = tap(notification);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Launched with the tap intent, main starts the notification list for a result instead of
        // building its home screen.
        MainActivity main = launch(MainActivity.class, tap);
        ShadowActivity.IntentForResult forList = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActivityNotification.class.getName(), forList.intent.getComponent().getClassName());
        ActivityNotification list = launch(ActivityNotification.class, forList.intent);
        // Opening the list clears the stored badge flag; the default true means a missing key
        // would also fail the check.
        assertEquals(false, Prefs.getInstance().getBoolean("showBadge", true));
        // The list's three entries come from the server on another thread, so the looper is pumped
        // until they arrive.
        waitUntil("the notifications",
                () -> list.getViewDataBinding().incRecyclerView.recyclerview.getAdapter().getItemCount() == 3);

        // Back from the list builds the main screen, which the push launch had left empty.
        shadowOf(main).receiveResult(forList.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof FragmentHome);
    }

    @Test
    public void notificationMessageOpensTheList() {
        MainActivity running = (MainActivity) signIn("sara.ahmed@example.com");
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "Reminder");
        message.putString("gcm.notification.body", "Take the entry test today.");
        deliver(message);
        assertEquals(View.VISIBLE, badge(running));

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Reminder", shadowOf(notification).getContentTitle());
        assertEquals("Take the entry test today.", shadowOf(notification).getContentText());
        assertEquals(ActivityNotification.class.getName(), tap(notification).getComponent().getClassName());
    }

    @Test
    public void signedOutPushWithBothPartsPostsTwoThatOpenLogin() {
        Bundle message = dataMessage("{\"title\":\"Welcome\",\"body\":\"Sign in to see your trip.\"}");
        message.putString("gcm.notification.title", "Welcome");
        message.putString("gcm.notification.body", "Sign in to see your trip.");
        deliver(message);

        // A message with both a data and a notification part posts two notifications, and while
        // signed out each one opens login.
        assertEquals(2, posted().size());
        for (Notification notification : posted()) {
            assertEquals(ActivityLogin.class.getName(), tap(notification).getComponent().getClassName());
        }
    }

    @Test
    public void unreadableDataPostsNothingButTheBadgeShowsWhenMainComesBack() {
        Intent mainIntent = signIn("lina.haddad@example.com").getIntent();
        // A second main screen built from the same intent is sent to the background before the
        // push, so the badge must be applied when it comes back.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        main.pause().stop();
        deliver(dataMessage("City tour at 2PM"));
        assertEquals(0, posted().size());

        main.restart().resume();
        // The badge shows once the main screen is restarted and resumed.
        assertEquals(View.VISIBLE, badge(main.get()));
    }

    @Test
    public void newTokenIsSentWithTheNextSignIn() {
        // The token arrives before any sign-in; the test server then reports the token that came
        // with the login.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-42");
        signIn("sara.ahmed@example.com");
        assertEquals("token-42", server.deviceTokenOf("sara.ahmed@example.com"));
    }
}
