/*
 * Checks that tapping the website text on the sign-in screen, and on the forgot-password screen
 * reached from it, opens the web view dialog on the site. It also checks that a certificate error
 * sent to that dialog's web view client is cancelled, even after the user presses the positive
 * button of the alert that follows.
 */
package com.sellerex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.AppTest;

/** The website text on the login and forgot-password screens opens the web view dialog on that site. */
public class WebsiteLinkTest extends AppTest {
    /**
     * Idles the main looper first so the dialog fragment committed by the click is attached and
     * its dialog built; without it findFragmentByTag returns null and the next line throws.
     */
    private static WebView webView(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment web = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FragLoadWebView");
        return web.getDialog().findViewById(R.id.webView);
    }

    /**
     * Reads the URL that the shadow records as last passed to loadUrl, so no page is fetched.
     */
    private static String openedUrl(FragmentActivity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    @Test
    public void websiteTextOpensTheSiteInTheWebViewDialog() {
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        login.findViewById(R.id.tvWebSite).performClick();
        assertEquals("http://www.example.org", openedUrl(login));

        // A null view is passed as the clicked view; followNextActivity then launches the intent
        // the handler started.
        login.onForgotPswClick(null);
        ActivityFogotPsw forgot = (ActivityFogotPsw) followNextActivity();
        forgot.findViewById(R.id.tvWebSite).performClick();
        assertEquals("http://www.example.org", openedUrl(forgot));
    }

    @Test
    public void certificateErrorIsNeverPassedEvenWhenTheUserContinues() {
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        login.findViewById(R.id.tvWebSite).performClick();
        WebView view = webView(login);
        List<String> answers = new ArrayList<>();
        // Records each decision instead of acting on it, so the assertion sees every call in
        // order; a proceed at any point would show up in the list.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("www.example.org", "Unknown CA", "", ""), "https://www.example.org"));
        // The positive button is the user's choice to continue; the idle that follows runs any
        // click work posted to the main thread before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), answers);
    }
}
