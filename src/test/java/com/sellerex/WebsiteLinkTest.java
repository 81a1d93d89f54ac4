package com.sellerex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import testsupport.AppTest;

/** J4: the website text on the login and forgot-password screens opens the web view dialog on that site. */
public class WebsiteLinkTest extends AppTest {
    private static String openedUrl(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment web = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FragLoadWebView");
        WebView view = web.getDialog().findViewById(R.id.webView);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void websiteTextOpensTheSiteInTheWebViewDialog() {
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        login.findViewById(R.id.tvWebSite).performClick();
        assertEquals("http://www.example.org", openedUrl(login));

        login.onForgotPswClick(null);
        ActivityFogotPsw forgot = (ActivityFogotPsw) followNextActivity();
        forgot.findViewById(R.id.tvWebSite).performClick();
        assertEquals("http://www.example.org", openedUrl(forgot));
    }
}
