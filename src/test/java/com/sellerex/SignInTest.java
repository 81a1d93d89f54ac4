/*
 * Checks the login form. Invalid input shows one snackbar message and sends nothing. A wrong
 * password shows the server's message and stays on the screen. The right password stores the user,
 * agent and group colour in Prefs, records the device id on the server, and starts the main screen
 * with a cleared task. signInWith launches a new login screen on each call, so the messages of an
 * earlier attempt do not carry over.
 */
package com.sellerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;

import utils.Prefs;

/** Sign in through the login screen against the server stand-in. */
public class SignInTest extends AppTest {
    private static final String SARA = "sara.ahmed@example.com";

    private ActivityLogin login;

    /** Fills the form on a fresh login screen and taps "Sign in". */
    private void signInWith(String email, String password) {
        // A new screen per call keeps each validation case independent of the previous one.
        login = launch(ActivityLogin.class, new Intent());
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtpsw)).setText(password);
        login.onSignInClick(null);
        // Idling lets the snackbar appear before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Only the first failing rule is shown, in the order empty email, bad email, empty password; input is trimmed. */
    @Test
    public void incompleteInputShowsItsMessageAndSendsNothing() {
        // An email made only of spaces counts as empty, so the email-hint text comes first.
        signInWith("   ", "");
        assertEquals(login.getString(R.string.lblEmailHint), snackbarText(login));
        signInWith("sara.ahmed@", "");
        assertEquals(login.getString(R.string.msgEmailErr), snackbarText(login));
        // The padded email passes after trimming, and the password of spaces counts as empty.
        signInWith(" " + SARA + " ", "   ");
        assertEquals(login.getString(R.string.lblPasswordHint), snackbarText(login));
        // None of the three attempts above reached the server.
        assertEquals(0, server.requestCount("Login.php"));
        assertFalse(Prefs.getInstance().isUserLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        signInWith(SARA, "Winter2020");
        waitUntil("the server's answer", () -> snackbarText(login) != null);
        assertEquals("Invalid email or password", snackbarText(login));
        // The progress dialog is dismissed and the field is left null once the failure answer
        // arrives.
        assertNull(login.progressDialog);
        assertFalse(Prefs.getInstance().isUserLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rightCredentialsStoreTheUserAndOpenMainWithAClearedStack() {
        signInWith(SARA, PASSWORD);
        waitUntil("the sign-in", () -> Prefs.getInstance().isUserLogin());
        Prefs prefs = Prefs.getInstance();
        assertEquals("1001", prefs.getUserData().getId());
        assertEquals("Sara Ahmed", prefs.getUserData().getName());
        assertEquals("Agent A", prefs.getPrefUserAgent());
        assertEquals("#1E88E5", prefs.getGroupColorCode());
        // The server records this device's id against the user during sign-in.
        assertEquals("robolectric-device", server.deviceIdOf(SARA));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The mask passes only when both flags are set, whatever other flags the intent carries.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, next.getFlags() & cleared);
    }
}
