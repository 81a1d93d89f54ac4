package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.sellerex.ActivityLogin;
import com.sellerex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import utils.Prefs;

/**
 * Every test runs the app in Robolectric against a fresh server stand-in on 127.0.0.1, which the app reaches
 * through the api.base.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        // A device always has an id; Robolectric's is unset, and the login and logout requests send it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    /** The password of every seeded user of the server stand-in. */
    public static final String PASSWORD = "Summer2021";

    /**
     * Signs a seeded user in through the login screen, as a person would, and returns the screen it opens.
     */
    public static Activity signIn(String userName) {
        ActivityLogin login = launch(ActivityLogin.class, new Intent());
        ((EditText) login.findViewById(R.id.edtEmail)).setText(userName);
        ((EditText) login.findViewById(R.id.edtpsw)).setText(PASSWORD);
        login.onSignInClick(null);
        waitUntil("the sign-in", () -> Prefs.getInstance().isUserLogin());
        return followNextActivity();
    }

    /** Runs the main looper until the condition holds; server answers arrive from other threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts, resumes and shows an activity as the launcher would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        dropSnackbars();
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        launched.add(screen);
        return screen;
    }

    /** Every screen launch() opened, in this test and the ones before it. */
    private static final List<Activity> launched = new ArrayList<>();

    /**
     * Takes the snackbars off the screens launch() opened before. Material's SnackbarManager keeps
     * only a weak reference to a snackbar that waits for the one still showing, so a garbage
     * collection in between loses it; a snackbar taken off its window is dismissed at once, and the
     * next one shows without waiting.
     */
    private static void dropSnackbars() {
        for (Activity screen : launched) {
            for (TextView text : textViews(screen.getWindow().getDecorView())) {
                if (text.getId() == com.google.android.material.R.id.snackbar_text) {
                    View bar = (View) text.getParent().getParent();
                    ((ViewGroup) bar.getParent()).removeView(bar);
                }
            }
        }
    }

    /** The next activity the app asked to start, started for real. */
    public static Activity followNextActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the snackbar on screen, or null. */
    public static String snackbarText(Activity activity) {
        for (TextView view : textViews(activity.getWindow().getDecorView())) {
            if (view.getId() == com.google.android.material.R.id.snackbar_text) {
                return view.getText().toString();
            }
        }
        return null;
    }

    /** Every TextView under a view, in drawing order. */
    public static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Measures and lays out a view at a phone's screen size, so a list binds its rows. */
    public static void layOut(View view) {
        layOut(view, 1920);
    }

    /** Lays a view out 1080 wide and the given height tall. */
    public static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /**
     * Does what a pull past the threshold does: the spinner shows and the layout's listener is told.
     * The listener is read from the widget, which has no getter for it.
     */
    public static void swipeToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
