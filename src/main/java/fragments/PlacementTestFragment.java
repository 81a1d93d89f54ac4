/*
 * Runs a multi-page test as an activity. Questions from SetupQuestionAnswer, keyed by page index,
 * feed a PagerAdapter shown in a ViewPager tied to a step indicator. Swiping is off, so the Next
 * button is the only way forward. Before each move it takes the current page's questions from its
 * PageFragment, stores them in mapAttempt under that page's title, and prints the whole map as
 * JSON. The Next button's background depends on the stored user agent.
 */
package fragments;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.sellerex.R;
import com.sellerex.databinding.FragmentPlacementTestBinding;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import customui.PageFragment;
import customui.PagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import model.test.QuestionAnswer;

import utils.Constants;
import utils.SetupQuestionAnswer;

public class PlacementTestFragment extends BaseActivity<FragmentPlacementTestBinding> {
    FragmentPlacementTestBinding binding;
    PagerAdapter pagerAdapter;
    int shapeBtnYwl, shapeBtnBlue, shapeBtnRed;
    List<String> listTitlePage;

    HashMap<Integer, ArrayList<QuestionAnswer>> mapQuestions;
    HashMap<String, ArrayList<QuestionAnswer>> mapAttempt = new HashMap<>();
    SetupQuestionAnswer setupQuestionAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        setupQuestionAnswer = new SetupQuestionAnswer();
        setNextEvent();
        listTitlePage = Arrays.asList(getResources().getStringArray(R.array.titles));

        mapQuestions = setupQuestionAnswer.getMapQueAns();

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), mapQuestions);

        binding.pager.setAdapter(pagerAdapter);

        binding.pageStepper.setupWithViewPager(binding.pager);

        // Keeps up to six pages on each side alive, so earlier pages keep their fragments and
        // answers while the user moves on.
        binding.pager.setOffscreenPageLimit(6);

        // With swiping off, the Next button is the only way to change page, so answers are saved
        // at each step.
        binding.pager.setPagingEnabled(false);
        setResoucesInt();
        changeColorCurrentScreen();
    }

    private void setResoucesInt() {
        shapeBtnYwl = R.drawable.shape_button;
        shapeBtnBlue = R.drawable.shape_button_blue;
        shapeBtnRed = R.drawable.shape_button_red;
    }

    private void changeColorCurrentScreen() {
        // A case-insensitive match of the stored user agent against two known names picks the blue
        // or red background; any other value gets shapeBtnYwl.
        if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(shapeBtnBlue);
        } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(shapeBtnRed);
        } else {
            changeTopBarColor(shapeBtnYwl);
        }

    }

    private void changeTopBarColor(int background) {
        binding.tvNext.setBackgroundResource(background);
    }

    private void setNextEvent() {
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on the last step; otherwise saves the page's answers and turns the
                // page.
                if (binding.pageStepper.getCurrentStepPosition() == binding.pager.getAdapter().getCount() - 1) {
                    return;
                } else {
                    getSelectedFragmentData();
                    binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1);
                }
            }
        });
    }

    private void getSelectedFragmentData() {
        // Tag under which the ViewPager's FragmentPagerAdapter registers its pages
        String tag = "android:switcher:" + R.id.pager + ":" + binding.pager.getCurrentItem();
        PageFragment page = (PageFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (mapAttempt.containsKey(binding.pager.getCurrentItem())) {
            mapAttempt.remove(binding.pager.getCurrentItem());
        }
        // put replaces any earlier entry with the same title, so each page holds at most one set
        // of answers.
        mapAttempt.put(listTitlePage.get(binding.pager.getCurrentItem()), page.getArrayListQuestion());
        Gson gson = new Gson();
        // The map is turned into a JSON tree and written to standard output.
        JsonObject jsonObject = gson.toJsonTree(mapAttempt).getAsJsonObject();
        System.out.printf("JSON: %s", jsonObject);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_placement_test;
    }
}
