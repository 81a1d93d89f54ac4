/*
 * Robolectric tests for the entry test, opened through the drawer and checked once its loading
 * shimmer is gone. Questions and the section stepper are RecyclerViews, so the helpers lay them
 * out before fetching a row's holder. The main test answers all five sections, confirms the dialog
 * and checks what the server recorded. Others cover going back, reused rows, leaving with a
 * confirmation, and an account that already took the test.
 */
package com.sellerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.databinding.ActivityTestBinding;

import java.util.Map;

import adapter.QuestionAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** The entry test from the drawer, section by section, up to the submit. */
public class EntryTestTest extends AppTest {
    /**
     * The option index used by choose maps to rb1..rb4, so option 2 is rb3.
     */
    private static final int[] OPTIONS = {R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4};

    /** Opens the test from the drawer and waits for the server's answer. */
    private static TestActivity openTest(String userName) {
        MainActivity main = (MainActivity) signIn(userName);
        // The drawer opens from the toolbar menu before its test item can be tapped.
        main.getViewDataBinding().incContent.incTopbar.ivToolbarMenu.performClick();
        main.getViewDataBinding().incDawerMeue.tvTest.performClick();
        TestActivity test = (TestActivity) followNextActivity();
        // The shimmer goes away once the server's answer is applied.
        waitUntil("the test", () -> test.getViewDataBinding().shimmer.getVisibility() == View.GONE);
        return test;
    }

    private static View row(TestActivity test, int position) {
        RecyclerView questions = test.getViewDataBinding().rvQuestion;
        // Laying out first makes holders exist, since findViewHolderForAdapterPosition returns
        // null for rows not laid out.
        layOut(questions);
        return questions.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first question shown, e.g. "3. She ___ to school every day.". */
    private static String firstQuestion(TestActivity test) {
        return ((TextView) row(test, 0).findViewById(R.id.tvQues)).getText().toString();
    }

    private static void choose(TestActivity test, int position, int option) {
        row(test, position).findViewById(OPTIONS[option]).performClick();
    }

    private static void tapStep(TestActivity test, int step) {
        RecyclerView stepper = test.getViewDataBinding().rvStepper;
        layOut(stepper);
        // tv_no is the tappable number of a step.
        stepper.findViewHolderForAdapterPosition(step).itemView.findViewById(R.id.tv_no).performClick();
    }

    /** A button of the dialog; the dialog hands the click on through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without idling, the posted click would still be pending when the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersEverySectionAndSubmits() {
        TestActivity test = openTest("sara.ahmed@example.com");
        ActivityTestBinding binding = test.getViewDataBinding();
        assertEquals(View.VISIBLE, binding.nsPaper.getVisibility());
        // The stepper shows one step per section, five in all.
        assertEquals(5, binding.rvStepper.getAdapter().getItemCount());
        assertEquals("1. I ___ a student.", firstQuestion(test));
        assertEquals("a) am", ((TextView) row(test, 0).findViewById(R.id.rb1)).getText().toString());

        // Next refuses a section with an unanswered question.
        choose(test, 0, 0);
        binding.next.performClick();
        waitUntil("the refusal", () -> snackbarText(test) != null);
        // The refusal keeps the first section in view.
        assertEquals("1. I ___ a student.", firstQuestion(test));

        // answers[s][q] is the option chosen for question q of section s. Section sizes 2, 2, 1, 2
        // and 1 give 8 questions, which is why the first questions are numbered 1, 3, 5, 6 and 8.
        int[][] answers = {{0, 2}, {1, 2}, {1}, {1, 1}, {0}};
        String[] firstQuestions = {"1. I ___ a student.", "3. She ___ to school every day.",
                "5. There isn't ___ milk in the fridge.", "6. If it rains, we ___ at home.",
                "8. The opposite of \"cheap\" is ___."};
        for (int section = 0; section < 5; section++) {
            assertEquals(firstQuestions[section], firstQuestion(test));
            // The button reads Submit only on the last section.
            assertEquals(section == 4 ? "Submit" : "Next", binding.next.getText().toString());
            for (int question = 0; question < answers[section].length; question++) {
                choose(test, question, answers[section][question]);
            }
            // On the last section the click opens the confirmation instead of moving on.
            binding.next.performClick();
        }

        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure submit the test ?", shadowOf(confirm).getMessage().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        waitUntil("the submit", test::isFinishing);
        assertEquals("Test has been successfully submitted.", ShadowToast.getTextOfLatestToast());
        // The server keeps, for id 1001, each question number with the option index chosen. For
        // example, question 3 opens the second section and gets option 1, giving "3" to "1".
        assertEquals(Map.of("1", "0", "2", "2", "3", "1", "4", "2", "5", "1", "6", "1", "7", "1", "8", "0"),
                server.testAnswersOf("1001"));
        // The recorded score of 8 equals the number of questions answered.
        assertEquals(Integer.valueOf(8), server.testScoreOf("1001"));
    }

    @Test
    public void previousAndTheStepperMoveBackAndKeepTheAnswers() {
        TestActivity test = openTest("sara.ahmed@example.com");
        ActivityTestBinding binding = test.getViewDataBinding();
        // INVISIBLE on the first section keeps the button's space in the layout.
        assertEquals(View.INVISIBLE, binding.pre.getVisibility());
        choose(test, 0, 0);
        choose(test, 1, 2);
        binding.next.performClick();
        assertEquals("3. She ___ to school every day.", firstQuestion(test));
        assertEquals(View.VISIBLE, binding.pre.getVisibility());

        binding.pre.performClick();
        assertEquals("1. I ___ a student.", firstQuestion(test));
        assertEquals(View.INVISIBLE, binding.pre.getVisibility());
        // Going back shows the earlier choices again: option 0 is rb1 and option 2 is rb3.
        assertTrue(((RadioButton) row(test, 0).findViewById(R.id.rb1)).isChecked());
        assertTrue(((RadioButton) row(test, 1).findViewById(R.id.rb3)).isChecked());

        // The stepper reaches only the sections already opened.
        tapStep(test, 3);
        assertEquals("1. I ___ a student.", firstQuestion(test));
        tapStep(test, 1);
        assertEquals("3. She ___ to school every day.", firstQuestion(test));
        tapStep(test, 0);
        assertEquals("1. I ___ a student.", firstQuestion(test));
        assertTrue(((RadioButton) row(test, 1).findViewById(R.id.rb3)).isChecked());
    }

    @Test
    public void rowReusedForAnUnansweredQuestionShowsNoChoice() {
        TestActivity test = openTest("sara.ahmed@example.com");
        choose(test, 0, 0);
        RecyclerView questions = test.getViewDataBinding().rvQuestion;
        QuestionAdapter.ViewHolder holder = (QuestionAdapter.ViewHolder) questions.findViewHolderForAdapterPosition(0);

        ((QuestionAdapter) questions.getAdapter()).bindViewHolder(holder, 1);
        // getCheckedRadioButtonId gives NO_ID when no option is checked, so the earlier choice
        // must not carry over.
        assertEquals(View.NO_ID, ((RadioGroup) holder.itemView.findViewById(R.id.rgOpt)).getCheckedRadioButtonId());
    }

    @Test
    public void leavingALoadedTestAsksFirst() {
        TestActivity test = openTest("sara.ahmed@example.com");
        test.getViewDataBinding().toolbarDesc.ivBackArrow.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you exit the test and lose the test data ?", shadowOf(ask).getMessage().toString());
        // The negative button keeps the test open.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(test.isFinishing());

        // The back key asks the same question. Confirming it finishes the screen.
        test.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(test.isFinishing());
    }

    @Test
    public void contactWhoTookTheTestSeesTheDoneCardAndLeavesAtOnce() {
        // This account has already completed the test.
        TestActivity test = openTest("omar.khan@example.com");
        ActivityTestBinding binding = test.getViewDataBinding();
        assertEquals(View.VISIBLE, binding.cvTestdone.getVisibility());
        assertEquals("You have already completed the entry test.", binding.tvTestMsg.getText().toString());
        assertEquals(View.GONE, binding.nsPaper.getVisibility());
        binding.toolbarDesc.ivBackArrow.performClick();
        // No questions were loaded, so back leaves at once without asking.
        assertTrue(test.isFinishing());
    }
}
