/*
 * Runs the trip list fragment and the expandable item adapter inside a bare AppCompatActivity
 * host. The tests lay lists out by hand so RecyclerView binds rows, then read texts and
 * expanded-part visibility from bound rows and tap headers. They check that opening one day closes
 * the one opened before, and that the days survive a rebuilt view and appended loading rows. One
 * test drives the swipe-to-refresh listener and advances the looper clock to see the spinner stop.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import adapter.MyTripAdapter;
import adapter.MyTripItemAdapter;
import adapter.TimeLineAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellerex.R;

import expandablerecyclerview.ExpandableItem;
import expandablerecyclerview.ExpandableRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.mytrip.ModelMyTrip;
import model.mytrip.TimeLineModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTest;

/** The trip timeline and its expandable rows, started by a host since nothing in the app opens them. */
public class MyTripFragmentTest extends AppTest {

    /**
     * setup() takes the host through create, start and resume, so it can take a fragment through
     * commitNow at once.
     */
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The row at a position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // Lays out again on each call because clicks and data changes rebind rows; a position
        // outside the laid-out 1920-pixel window has no holder, and itemView then throws.
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The "time: what" lines of the timeline inside a row. */
    private static List<String> timeline(View row) {
        RecyclerView timeline = row.findViewById(R.id.rvTimeLine);
        List<String> lines = new ArrayList<>();
        // Counts only attached children, so the inner list must have been laid out, and lines
        // outside its area are not counted.
        for (int i = 0; i < timeline.getChildCount(); i++) {
            View line = timeline.getChildAt(i);
            lines.add(text(line, R.id.textTimelineDate) + ": " + text(line, R.id.textTimelineTitle));
        }
        return lines;
    }

    @Test
    public void showsTheDaysThatExpandOneAtATimeAndRefreshes() {
        AppCompatActivity host = host();
        MyTripFragment fragment = new MyTripFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView days = fragment.getView().findViewById(R.id.recyclerview);
        assertEquals(8, days.getAdapter().getItemCount());
        View first = row(days, 0);
        // tvDay holds a line break between the word and the number, so the expected text includes
        // "\n".
        assertEquals("Day\n1 | 7th June, 2021 | 16:00 | Desert Safari", text(first, R.id.tvDay) + " | "
                + text(first, R.id.tvTripDate) + " | " + text(first, R.id.tvTripTime) + " | " + text(first, R.id.tvTripName));
        assertEquals(View.GONE, first.findViewById(R.id.expandedLayout).getVisibility());

        // Rows are looked up again after the click because the tap may rebind them.
        first.findViewById(R.id.cnlHeader).performClick();
        assertEquals(View.VISIBLE, row(days, 0).findViewById(R.id.expandedLayout).getVisibility());
        List<String> lines = timeline(row(days, 0));
        assertEquals(5, lines.size());
        assertEquals("8:30 - 9:00 AM: Buffet breakfast on campus", lines.get(0));

        // Opening the second day collapses the first, and tapping an open day again closes it, so
        // at most one day is open.
        row(days, 1).findViewById(R.id.cnlHeader).performClick();
        assertEquals(View.GONE, row(days, 0).findViewById(R.id.expandedLayout).getVisibility());
        assertEquals(View.VISIBLE, row(days, 1).findViewById(R.id.expandedLayout).getVisibility());
        row(days, 1).findViewById(R.id.cnlHeader).performClick();
        assertEquals(View.GONE, row(days, 1).findViewById(R.id.expandedLayout).getVisibility());

        SwipeRefreshLayout refresh = fragment.getView().findViewById(R.id.swipeRefresh);
        // Sets the spinner and calls the fragment's refresh listener directly, as a real pull past
        // the threshold would.
        swipeToRefresh(refresh);
        assertTrue(refresh.isRefreshing());
        // Advancing the main looper clock by two seconds runs the delayed work that stops the
        // spinner; a plain idle would not reach it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(false, refresh.isRefreshing());
    }

    @Test
    public void recreatedViewAndLoadingRowsKeepTheDays() {
        AppCompatActivity host = host();
        MyTripFragment fragment = new MyTripFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Detaching and attaching destroys and rebuilds the fragment's view, so the count below
        // checks that the days survive a new view of the same fragment.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView days = fragment.getView().findViewById(R.id.recyclerview);
        assertEquals(8, days.getAdapter().getItemCount());

        ((MyTripAdapter) days.getAdapter()).addLoadingView();
        // Idling lets any change notification posted by the adapter run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, days.getAdapter().getItemCount());
        // Binding position 8 checks that the appended loading row can be laid out and bound.
        row(days, 8);
        row(days, 0).findViewById(R.id.cnlHeader).performClick();
        assertEquals(View.VISIBLE, row(days, 0).findViewById(R.id.expandedLayout).getVisibility());

        View first = row(days, 0);
        RecyclerView timeline = first.findViewById(R.id.rvTimeLine);
        ((TimeLineAdapter) timeline.getAdapter()).addLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        // The inner timeline is laid out on its own after the change so the new row is attached;
        // six lines are the five entries plus the loading row, and the fifth entry keeps its text.
        layOut(timeline);
        List<String> lines = timeline(first);
        assertEquals(6, lines.size());
        assertEquals("7:00 - 8:00 PM: Dinner in the desert.", lines.get(4));
    }

    /**
     * Builds a one-entry day with a fixed date, time and trip name, so only the day label and the
     * timeline message differ between rows.
     */
    private static ModelMyTrip day(String day, String what) {
        TimeLineModel line = new TimeLineModel();
        line.setDateTime("9:00 AM");
        line.setMessage(what);
        ModelMyTrip trip = new ModelMyTrip();
        trip.setDay(day);
        trip.setDate("8th June, 2021");
        trip.setTime("09:00");
        trip.setTripName("City Tour");
        // A new ArrayList gives the adapter a mutable list rather than the fixed one List.of
        // returns.
        trip.setTimeLineModels(new ArrayList<>(List.of(line)));
        return trip;
    }

    /** Taps the header of a row of the item adapter and lets the open and close animations end. */
    private static void tapHeader(RecyclerView list, int position) {
        ((ExpandableItem) row(list, position).findViewById(R.id.row)).getHeaderLayout().performClick();
        // 600 ms of looper time lets the open and close animations finish, so the content
        // visibility has its final value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static int content(RecyclerView list, int position) {
        return ((ExpandableItem) row(list, position).findViewById(R.id.row)).getContentLayout().getVisibility();
    }

    @Test
    public void itemAdapterOpensOneRowAtATime() {
        AppCompatActivity host = host();
        // The same layout manager goes to the list and to the adapter, and the list becomes the
        // host's content so it sits in a window.
        ExpandableRecyclerView list = new ExpandableRecyclerView(host);
        LinearLayoutManager manager = new LinearLayoutManager(host);
        list.setLayoutManager(manager);
        list.setAdapter(new MyTripItemAdapter(manager,
                new ArrayList<>(List.of(day("Day\n1", "Old town walk"), day("Day\n2", "Creek boat ride"))), host));
        host.setContentView(list);

        View first = row(list, 0);
        assertEquals("Day\n1 | City Tour", text(first, R.id.tvDay) + " | " + text(first, R.id.tvTripName));
        assertEquals(View.GONE, content(list, 0));

        tapHeader(list, 0);
        assertEquals(View.VISIBLE, content(list, 0));
        assertEquals(List.of("9:00 AM: Old town walk"), timeline(row(list, 0)));

        // Tapping the second header closes the first row and opens the second.
        tapHeader(list, 1);
        assertEquals(View.GONE, content(list, 0));
        assertEquals(View.VISIBLE, content(list, 1));
        assertEquals(List.of("9:00 AM: Creek boat ride"), timeline(row(list, 1)));

        tapHeader(list, 1);
        assertEquals(View.GONE, content(list, 1));
    }
}
