/*
 * Checks logging out. The drawer's Logout item opens a confirm dialog: OK tells the server, wipes
 * the prefs and opens login with a cleared task, and Cancel keeps the user signed in. A 401 answer
 * to the home screen's activity list forces the same logout. openLogoutDialog and assertLoggedOut
 * are shared. assertLoggedOut reads the next started activity, so it must run only after the
 * logout has happened.
 */
package com.sellerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import model.user.UserModel;

import testsupport.AppTest;

import utils.Prefs;

/** Log out from the drawer, and the forced logout when the server answers 401 or 403. */
public class LogoutTest extends AppTest {

    /** Opens the drawer, taps "Logout" and returns the confirm dialog it opens. */
    private static Dialog openLogoutDialog(Activity main) {
        // The toolbar menu button opens the drawer first so its Logout item can be tapped. Idling
        // then lets the dialog show before it is fetched.
        main.findViewById(R.id.ivToolbarMenu).performClick();
        main.findViewById(R.id.tvLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The prefs are wiped and the login screen is opened with the back stack cleared. */
    private static void assertLoggedOut() {
        assertFalse(Prefs.getInstance().isUserLogin());
        assertNull(Prefs.getInstance().getUserData());
        // getNextStartedActivity takes the intent off the application's queue, so each logout can
        // be checked this way only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        // The mask passes only when both flags are set, whatever other flags the intent also
        // carries.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, next.getFlags() & cleared);
    }

    @Test
    public void confirmedLogoutTellsTheServerAndOpensLogin() {
        Dialog dialog = openLogoutDialog(signIn("sara.ahmed@example.com"));
        assertEquals("Are you sure you want to log out?", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        // The logout request is asynchronous, so the test waits for the prefs to report it before
        // asking the server which device logged out.
        waitUntil("the logout", () -> !Prefs.getInstance().isUserLogin());
        assertTrue(server.isLoggedOut("robolectric-device"));
        assertLoggedOut();
    }

    @Test
    public void cancelledLogoutKeepsTheUserSignedIn() {
        Dialog dialog = openLogoutDialog(signIn("sara.ahmed@example.com"));
        dialog.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel must send no logout request at all.
        assertEquals(0, server.requestCount("Logout.php"));
        assertTrue(Prefs.getInstance().isUserLogin());
    }

    /** A contact the server does not know is answered 401 by the home screen's activity list. */
    @Test
    public void unauthorizedAnswerOnAScreenLogsOut() {
        signIn("sara.ahmed@example.com");
        // Storing the user again with id 9999 makes the app's next requests name a contact the
        // server does not know.
        UserModel stranger = Prefs.getInstance().getUserData();
        stranger.setId("9999");
        Prefs.getInstance().setUserData(stranger);
        // A fresh main screen reloads Home, whose activity list is the request that gets the 401.
        launch(MainActivity.class, new Intent());
        waitUntil("the forced logout", () -> !Prefs.getInstance().isUserLogin());
        // The bound is a minimum, so extra activity requests made before the logout completes do
        // not fail the test.
        assertTrue(server.requestCount("get-activities.php") >= 2);
        assertLoggedOut();
    }
}
