/*
 * Checks the Itinerary section of the main screen. A user with a plan sees three day rows with
 * only the first one open, and the row headers open and close their plan. A user without a plan
 * sees the no-data view. A failed load shows an error text. Each test signs in, opens the section
 * through the bottom navigation and waits for the answer. planOf turns a day row into one
 * comparable string, or null when the day is closed, so one assertEquals checks both the open
 * state and the content.
 */
package com.sellerex;

import static com.sellerex.MainScreens.count;
import static com.sellerex.MainScreens.open;
import static com.sellerex.MainScreens.rows;
import static com.sellerex.MainScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;

import testsupport.AppTest;

/** The bottom navigation's Itinerary lists the plan's days, the first one open. */
public class ItineraryPlanTest extends AppTest {

    /** The plan rows a day shows, as "title time", or null when the day is closed. */
    private static String planOf(View day) {
        // The visibility of the expandable part decides the result. A closed day gives null rather
        // than an empty string, so a closed day can be told apart from an open day that has no
        // rows.
        if (day.findViewById(R.id.elPersonalDetails).getVisibility() != View.VISIBLE) {
            return null;
        }
        StringBuilder plan = new StringBuilder();
        // rows lays the inner list out tall enough that every row has a view holder. Each row adds
        // "title time; ", for example "Breakfast 08:00AM; ", so the expected strings keep the
        // trailing "; ".
        for (View row : rows(day.findViewById(R.id.rvdayplan))) {
            plan.append(text(row, android.R.id.text1)).append(' ').append(text(row, android.R.id.text2)).append("; ");
        }
        return plan.toString();
    }

    @Test
    public void daysAreListedFirstOpenAndHeadersToggleTheirPlan() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        // open selects the navigation item and idles the main looper. getView then gives the
        // fragment's root, which holds the day list and the no-data view.
        View plan = open(main, R.id.nav_itinerary).getView();
        RecyclerView days = plan.findViewById(R.id.rvDayPlan);

        // The days arrive from a network answer, so the rows are read only after the adapter holds
        // three. count reports 0 while the list has no adapter yet.
        waitUntil("the days", () -> count(days) == 3);
        List<View> rows = rows(days);
        assertEquals("Activities Itinerary", text(plan, R.id.tvIteDescTitle));
        assertEquals("Day 1  - Mon, 07 Jun", text(rows.get(0), R.id.tvDay));
        assertEquals("Day 2  - Tue, 08 Jun", text(rows.get(1), R.id.tvDay));
        assertEquals("Breakfast 08:00AM; Placement test 09:00AM; Desert Safari 04:00PM; ", planOf(rows.get(0)));
        assertEquals(null, planOf(rows.get(1)));
        // Rebinding every row and checking again shows that the first day stays open and the
        // second stays closed. The rows are fetched again afterwards, since the rebind may hand
        // out other views.
        days.getAdapter().notifyDataSetChanged();
        rows = rows(days);
        assertEquals("Breakfast 08:00AM; Placement test 09:00AM; Desert Safari 04:00PM; ", planOf(rows.get(0)));
        assertEquals(null, planOf(rows.get(1)));

        // The header of a closed day opens it, a second tap closes it again, and a tap on the
        // first day closes it even though it started open.
        rows.get(1).findViewById(R.id.rlPersonalDetails).performClick();
        assertEquals("English class 09:00AM; City tour 02:00PM; ", planOf(rows.get(1)));
        rows.get(1).findViewById(R.id.rlPersonalDetails).performClick();
        assertEquals(null, planOf(rows.get(1)));
        rows.get(0).findViewById(R.id.rlPersonalDetails).performClick();
        assertEquals(null, planOf(rows.get(0)));
    }

    @Test
    public void noPlanShowsTheNoDataView() {
        MainActivity main = (MainActivity) signIn("omar.khan@example.com");
        View plan = open(main, R.id.nav_itinerary).getView();

        // The list stays GONE because this user's plan is empty.
        waitUntil("the no-data view", () -> plan.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, plan.findViewById(R.id.rvDayPlan).getVisibility());
    }

    @Test
    public void failedLoadAsksToWait() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        // Stopping the server before the section is opened makes its load fail.
        server.stop();
        View plan = open(main, R.id.nav_itinerary).getView();

        // The condition also checks the text, so visibility alone cannot satisfy the wait before
        // the error message is set.
        waitUntil("the error view", () -> plan.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE
                && text(plan, R.id.tvNoData).contains("Something wrong"));
        // The exact text includes the leading tabs and the line break shown on screen.
        assertEquals("\t\t Something wrong \nPlease wait some moment.", text(plan, R.id.tvNoData));
    }
}
