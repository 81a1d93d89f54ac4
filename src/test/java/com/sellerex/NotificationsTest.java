/*
 * Checks the notification screen reached from the toolbar bell. The tap hides the badge, clears
 * the "showBadge" pref and starts ActivityNotification. Its list loads from get-notifications.php,
 * shows date, time and text per row, and reloads on a swipe; a user with no notifications sees the
 * no-data view. openFromBell does the shared sign-in and bell tap. row reads one laid-out row
 * through its binding.
 */
package com.sellerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.databinding.ActivityMainBinding;
import com.sellerex.databinding.ActivityNotificationBinding;
import com.sellerex.databinding.RowItemNotificationBinding;

import org.junit.Test;

import testsupport.AppTest;

import utils.Prefs;

/** The bell opens the notification list; the badge is cleared, the list loads and refreshes. */
public class NotificationsTest extends AppTest {

    private static ActivityNotificationBinding openFromBell(String userName) {
        MainActivity main = (MainActivity) signIn(userName);
        // The badge flag is set to true first, so the checks below show that the tap hid and
        // cleared it, not that it was never set.
        Prefs.getInstance().save("showBadge", true);
        ActivityMainBinding mainBinding = main.getViewDataBinding();
        mainBinding.incContent.incTopbar.ivToolbarNoti.performClick();
        assertEquals(View.GONE, mainBinding.incContent.incTopbar.rlRoundBadge.getVisibility());
        ActivityNotification screen = (ActivityNotification) followNextActivity();
        // With true as the default, a missing key would fail as well, so the flag must actually be
        // stored as false.
        assertFalse(Prefs.getInstance().getBoolean("showBadge", true));
        return screen.getViewDataBinding();
    }

    /** The text of one row of the list, laid out as on a phone screen. */
    private static String row(RecyclerView list, int position) {
        // Laying the list out gives its rows view holders; before that,
        // findViewHolderForAdapterPosition has nothing to return.
        layOut(list);
        RowItemNotificationBinding row = RowItemNotificationBinding.bind(
                list.findViewHolderForAdapterPosition(position).itemView);
        return row.tvNotificationDate.getText() + " | " + row.tvNotificationTime.getText() + " | "
                + row.tvNotText.getText();
    }

    @Test
    public void bellShowsTheListAndSwipeReloadsIt() {
        ActivityNotificationBinding binding = openFromBell("sara.ahmed@example.com");
        RecyclerView list = binding.incRecyclerView.recyclerview;
        waitUntil("the notifications", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, binding.incRecyclerView.llNoData.getVisibility());
        // Row 0 holds the 08 Jun notification and row 2 the 06 Jun one.
        assertEquals("08 Jun | 07:30 AM | The bus for the city tour leaves at 1:45PM from the main gate.",
                row(list, 0));
        assertEquals("06 Jun | 09:00 AM | Welcome to the summer programme!", row(list, 2));

        // The spinner shows at once, and the wait for it to stop is the signal that the reload
        // answered. A second request with the same three items proves that the list was fetched
        // again rather than kept.
        swipeToRefresh(binding.incRecyclerView.swipeRefresh);
        assertTrue(binding.incRecyclerView.swipeRefresh.isRefreshing());
        waitUntil("the reload", () -> !binding.incRecyclerView.swipeRefresh.isRefreshing());
        assertEquals(2, server.requestCount("get-notifications.php"));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void noNotificationsShowsTheNoDataView() {
        ActivityNotificationBinding binding = openFromBell("omar.khan@example.com");
        // Waiting on the request count as well ties the no-data view to the empty answer rather
        // than to the state before loading.
        waitUntil("the empty answer", () -> server.requestCount("get-notifications.php") == 1
                && binding.incRecyclerView.llNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.incRecyclerView.recyclerview.getVisibility());
    }
}
