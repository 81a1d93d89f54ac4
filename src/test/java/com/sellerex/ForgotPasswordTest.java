package com.sellerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;

import testsupport.AppTest;

/** Ask for a password reset from the forgot-password screen, reached from the login screen. */
public class ForgotPasswordTest extends AppTest {
    private ActivityFogotPsw forgot;

    /** Opens the forgot-password screen from a fresh login screen, fills the email and taps "Submit". */
    private void submit(String email) {
        launch(ActivityLogin.class, new Intent()).onForgotPswClick(null);
        forgot = (ActivityFogotPsw) followNextActivity();
        ((EditText) forgot.findViewById(R.id.edtForgotEmail)).setText(email);
        forgot.onSubmitClick(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyOrMalformedEmailShowsItsMessageAndSendsNothing() {
        submit("  ");
        assertEquals(forgot.getString(R.string.lblEmailHint), snackbarText(forgot));
        submit("sara.ahmed.example.com");
        assertEquals(forgot.getString(R.string.msgEmailErr), snackbarText(forgot));
        assertEquals(0, server.requestCount("forgotPassword"));
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void acceptedResetClosesTheScreen() {
        submit(" sara.ahmed@example.com ");
        waitUntil("the screen to close", () -> forgot.isFinishing());
        assertTrue(server.hasResetFor("sara.ahmed@example.com"));
        assertNull(forgot.progressDialog);
    }

    /** The server answers an unknown user with HTTP 400; the app shows its fixed text for a reply without a body. */
    @Test
    public void refusedResetShowsAnErrorAndStays() {
        submit("nobody@example.com");
        waitUntil("the server's answer", () -> snackbarText(forgot) != null);
        assertEquals("getErrorBody(response)", snackbarText(forgot));
        assertFalse(forgot.isFinishing());
        assertNull(forgot.progressDialog);
    }
}
