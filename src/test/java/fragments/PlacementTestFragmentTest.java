/*
 * Launches the placement test screen, lays out its window and inspects the pager's pages through
 * their RecyclerView question lists. Pages are found by the tag the pager adapter gives each page
 * fragment, and the five-step indicator is tapped with synthetic touch sequences. One test checks
 * question and answer texts, that a swipe leaves the page unchanged and that a step tap turns it.
 * The other captures System.out to read the JSON that the Next button prints for the open page.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.layer_net.stepindicator.StepIndicator;
import com.sellerex.R;
import com.sellerex.databinding.FragmentPlacementTestBinding;

import customui.PageFragment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import testsupport.AppTest;

/** The placement test, started by a host since nothing in the app opens it. */
public class PlacementTestFragmentTest extends AppTest {

    private static PlacementTestFragment open() {
        PlacementTestFragment screen = launch(PlacementTestFragment.class, new Intent());
        // Lays the whole decor view out at 1080 by 1920 so the pager creates its pages and their
        // lists bind rows.
        layOut(screen.getWindow().getDecorView());
        return screen;
    }

    /** A question row of a page, e.g. "1.  When he took the job, Ahmed liked". */
    private static View row(PlacementTestFragment screen, int page, int position) {
        // The pager adapter tags each page fragment "android:switcher:" plus the pager id and the
        // page index, so any created page is found without turning the pager to it.
        PageFragment fragment = (PageFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        RecyclerView questions = fragment.getView().findViewById(R.id.rvQuestions);
        // Scrolls first so a row further down, such as position 5, is bound before its holder is
        // looked up.
        questions.scrollToPosition(position);
        layOut(questions);
        return questions.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String question(View row) {
        return ((TextView) row.findViewById(R.id.tvQues)).getText().toString();
    }

    /** The labelled answers of a row, in order. */
    private static List<String> answers(View row) {
        List<String> answers = new ArrayList<>();
        for (TextView answer : textViews(row.findViewById(R.id.rgOpt))) {
            // Skips radio buttons with empty text so only labelled answers are returned.
            if (answer.getText().length() > 0) {
                answers.add(answer.getText().toString());
            }
        }
        return answers;
    }

    /** A finger sliding across a view from one x to another. */
    private static void drag(View view, float fromX, float toX) {
        // All events share one down time, as one gesture needs; the five moves come 20 ms apart
        // and the up at 120 ms, so a drag from 1000 to 50 moves through x 810, 620, 430, 240 and
        // 50.
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            float x = fromX + (toX - fromX) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** A tap on one of the five steps, which are spread evenly across the indicator. */
    private static void tapStep(StepIndicator indicator, int step) {
        // The five steps sit at quarters of the width, so step 3 on a 1080-wide indicator is
        // tapped at x 810; a drag from x to x is a tap with no movement.
        float x = indicator.getWidth() * step / 4f;
        drag(indicator, x, x);
    }

    @Test
    public void showsFivePagesThatOnlyTheStepsTurn() {
        PlacementTestFragment screen = open();
        FragmentPlacementTestBinding binding = screen.getViewDataBinding();
        assertEquals(5, binding.pager.getAdapter().getCount());
        View first = row(screen, 0, 0);
        assertEquals("1.  When he took the job, Ahmed liked", question(first));
        assertEquals(List.of("a) a hard-working boss.", "b) the financial incentive.", "c) the world economy.",
                "d) the important job title.", "e) enough time off."), answers(first));
        View sixth = row(screen, 0, 5);
        assertEquals("6.  When Ahmed started work, he didn’t have", question(sixth));
        ((RecyclerView) sixth.getParent()).getAdapter().notifyDataSetChanged();
        assertEquals(5, answers(row(screen, 0, 0)).size());

        // A finger sliding left across most of the pager would normally turn a page; the page
        // staying at 0 shows that only the stepper turns pages.
        drag(binding.pager, 1000, 50);
        assertEquals(0, binding.pager.getCurrentItem());

        tapStep(binding.pageStepper, 3);
        assertEquals(3, binding.pager.getCurrentItem());
        assertEquals(3, binding.pageStepper.getCurrentStepPosition());
        // Page 3 holds its own question set, whose first question names another person.
        assertEquals("1.  When he took the job, MARTIN liked", question(row(screen, 3, 0)));
    }

    @Test
    public void nextPrintsTheOpenPagesAnswersAndTurnsThePageButDoesNothingOnTheLast() {
        PlacementTestFragment screen = open();
        FragmentPlacementTestBinding binding = screen.getViewDataBinding();
        View first = row(screen, 0, 0);
        RadioGroup options = first.findViewById(R.id.rgOpt);
        for (TextView option : textViews(options)) {
            if (option.getText().toString().equals("b) the financial incentive.")) {
                option.performClick();
            }
        }
        // Scrolling a short list down reuses the answered row for a later question, which keeps no answer.
        RecyclerView questions = (RecyclerView) first.getParent();
        // A list only 300 pixels tall keeps few rows attached, so scrolling 3000 pixels recycles
        // the answered row into a later position.
        layOut(questions, 300);
        questions.scrollBy(0, 3000);

        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Sends standard output to a UTF-8 buffer with autoflush so the JSON printed by the Next
        // click can be read; the finally block puts the console back.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            binding.tvNext.performClick();
            assertEquals(1, binding.pager.getCurrentItem());
            String json = printed.toString(StandardCharsets.UTF_8);
            assertTrue(json, json.startsWith("JSON: {\"Section 1\":[{\"question\":\"When he took the job, Ahmed liked\""));
            assertTrue(json, json.contains("\"correctAnswer\":\"b) the financial incentive.\"}"));
            // With contains checked above, equal first and last indexes mean correctAnswer appears
            // once: the choice made on the recycled row is reported only for its own question.
            assertEquals(json, json.indexOf("correctAnswer"), json.lastIndexOf("correctAnswer"));

            printed.reset();
            tapStep(binding.pageStepper, 4);
            assertEquals(4, binding.pager.getCurrentItem());
            binding.tvNext.performClick();
            // On the last of the five pages, Next prints nothing.
            assertEquals("", printed.toString(StandardCharsets.UTF_8));
        } finally {
            System.setOut(console);
        }
    }
}
