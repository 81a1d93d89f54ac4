/*
 * Robolectric tests that sign in, take the home tab hosted in containerHome and check how its
 * activity list loads, refreshes, handles taps and shows the empty case. The list fills only after
 * the test server answers, so each test polls with waitUntil before asserting. The server's
 * request counts stand in for looking at images and refresh calls directly. Stopping the server
 * makes the next load fail.
 */
package com.sellerex;

import static com.sellerex.MainScreens.count;
import static com.sellerex.MainScreens.rows;
import static com.sellerex.MainScreens.shown;
import static com.sellerex.MainScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import org.junit.Test;

import testsupport.AppTest;

/**
 * Home's first tab lists the contact's activities, refreshes on a pull and shows when there are none.
 */
public class ActivitiesTest extends AppTest {

    /**
     * Looks the tab up again on each call, from the fragment in containerHome of the fragment
     * MainScreens.shown returns.
     */
    private static View activities(MainActivity main) {
        return shown(main).getChildFragmentManager().findFragmentById(R.id.containerHome).getView();
    }

    @Test
    public void listsActivitiesWithTitleImageAndDate() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        RecyclerView list = activities(main).findViewById(R.id.recyclerview);

        // Rows appear only after the server answers, so the test polls for all three before
        // reading them.
        waitUntil("the activities", () -> count(list) == 3);
        List<View> rows = rows(list);
        assertEquals("Desert Safari", text(rows.get(0), R.id.tvIteTitle));
        assertEquals("07 Jun 2021", text(rows.get(0), R.id.tvIteDate));
        // tvIteGrp shows the activity's time.
        assertEquals("04:00PM", text(rows.get(0), R.id.tvIteGrp));
        assertEquals("City Tour", text(rows.get(1), R.id.tvIteTitle));
        assertEquals("10 Jun 2021", text(rows.get(2), R.id.tvIteDate));
        // The image load is checked by its request reaching the server, not by the image view.
        waitUntil("the activity images", () -> server.requestCount("images/activity.png") > 0);
        assertEquals(View.GONE, activities(main).findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void swipeRefreshLoadsTheListAgain() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        RecyclerView list = activities(main).findViewById(R.id.recyclerview);
        SwipeRefreshLayout swipe = activities(main).findViewById(R.id.swipeRefresh);
        waitUntil("the activities", () -> count(list) == 3);

        swipeToRefresh(swipe);
        // Two requests mean the first load plus the refresh. Waiting for the spinner to stop as
        // well makes sure the answer was applied before the rows are counted.
        waitUntil("the refresh", () -> server.requestCount("get-activities.php") == 2 && !swipe.isRefreshing());
        assertEquals(3, count(list));
    }

    @Test
    public void tapOnARowWhileTheListChangesIsIgnored() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        RecyclerView list = activities(main).findViewById(R.id.recyclerview);
        waitUntil("the activities", () -> count(list) == 3);
        View row = rows(list).get(0);
        // Drops earlier start requests so that the null check below sees only what this click
        // starts.
        shadowOf(main).clearNextStartedActivities();

        // As a refresh does, before the list is laid out again.
        list.getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged and before the next layout, the row has no valid adapter
        // position, so the click is expected to start nothing.
        row.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedRefreshStopsTheSpinnerAndKeepsTheList() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        RecyclerView list = activities(main).findViewById(R.id.recyclerview);
        SwipeRefreshLayout swipe = activities(main).findViewById(R.id.swipeRefresh);
        waitUntil("the activities", () -> count(list) == 3);
        // Stopping the server makes the refresh fail with a connection error.
        server.stop();

        swipeToRefresh(swipe);
        waitUntil("the spinner to stop", () -> !swipe.isRefreshing());
        assertEquals(3, count(list));
        assertEquals(View.VISIBLE, list.getVisibility());
        // A failed pull-to-refresh is silent: no snackbar, and the earlier rows stay.
        assertNull(snackbarText(main));
    }

    @Test
    public void noActivitiesShowsTheNoDataView() {
        // This account's activity list from the server is empty.
        MainActivity main = (MainActivity) signIn("omar.khan@example.com");
        View tab = activities(main);

        waitUntil("the no-data view", () -> tab.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.recyclerview).getVisibility());
        assertEquals("No data available", ((TextView) tab.findViewById(R.id.tvNoData)).getText().toString());
    }
}
