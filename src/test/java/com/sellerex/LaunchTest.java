/*
 * Checks where the splash leads. Launched with the launcher intent and given 3000 ms of
 * main-looper time, it starts the login screen on a fresh install and the main screen once a user
 * is signed in. When it is torn down early, it starts nothing. launchFromLauncher is shared by the
 * two routing tests.
 */
package com.sellerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;

/** The splash routes a fresh install to the login screen and a signed-in user to the main screen. */
public class LaunchTest extends AppTest {
    private Activity launchFromLauncher() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Advancing the main looper's clock 3000 ms lets the splash's delayed start run before the
        // next activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return followNextActivity();
    }

    @Test
    public void freshInstallOpensLogin() {
        assertEquals(ActivityLogin.class, launchFromLauncher().getClass());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() {
        // The splash is paused, stopped and destroyed right after setup, so it goes away before
        // its delay ends. Idling afterwards then shows that no activity was queued.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signedInUserOpensMain() {
        assertEquals(MainActivity.class, signIn("sara.ahmed@example.com").getClass());
        // signIn leaves a stored user, so the next launch from the launcher routes to the main
        // screen.
        assertEquals(MainActivity.class, launchFromLauncher().getClass());
    }
}
