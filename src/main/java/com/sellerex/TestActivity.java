/*
 * Loads a five-section test for the current user and shows one section at a time, with a
 * horizontal stepper above the question list. It collects answers in a map keyed by question and
 * submits them as a JSON body. The load request runs from onCreate, and its listener stores the
 * sections and draws section 0. Next moves forward only when every question in the current section
 * has an answer. On the last section Next turns into Submit, which builds the body, asks for
 * confirmation and sends it. The fields selectedItem, maxNo and map are shared by the buttons, the
 * stepper callback and the answer callback.
 */
package com.sellerex;

import adapter.QuestionAdapter;
import adapter.StepperAdapter;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import apicall.CallTestDataApi;
import apicall.CallTestSubmitApi;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.sellerex.databinding.ActivityTestBinding;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import interfaces.OnResponseInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.test.Question;
import model.test.QuestionPart;
import model.test.TestData;
import model.test.TestSubmit;

import retrofit.ApiParamsConst;

import utils.AppUtils;
import utils.Constants;
import utils.Prefs;

public class TestActivity extends BaseActivity<ActivityTestBinding> implements StepperAdapter.AdapterClick, QuestionAdapter.Answer {
    ActivityTestBinding binding;
    /**
     * Index of the section on screen, 0 to 4; getSection maps it to section1 to section5.
     */
    int selectedItem = 0;
    StepperAdapter stepperAdapter;
    QuestionAdapter questionAdapter;
    ArrayList<QuestionPart> section1, section2, section3, section4, section5;
    /**
     * Set to true only once a test that is not yet done has loaded; after that, leaving the screen
     * asks for confirmation.
     */
    boolean backDialogue;
    CallTestDataApi callTestDataApi;
    CallTestSubmitApi callTestSubmitApi;
    Question testData;

    /**
     * Drawable ids for the active color scheme, filled by changeTopBarColor.
     */
    int shapeBtnSel;
    int shaBtnBorderSel;
    int cameraVector;

    int shapeBtnYwl;
    int shaBtnBorderYwl;

    int shapeBtnBlue;
    int shaBtnBorderBlue;
    int shapeBtnRed;
    int shaBtnBorderRed;
    /**
     * Highest section index reached with Next; it is passed to the stepper adapter as its maximum.
     */
    int maxNo = 1;
    /**
     * Set to 1 when loading the test data fails.
     */
    int idNotValid = 0;
    /**
     * Maps each question to its latest answer; a second answer to the same question replaces the
     * first. HashMap order is unspecified, so the submitted answer array has no fixed order.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Request body for submission, filled only when Submit is tapped.
     */
    JsonObject dataTest = new JsonObject();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        callTestDataApi = new CallTestDataApi(this, onResponseInterface);
        callTestSubmitApi = new CallTestSubmitApi(this, onResponseInterfaces);
        setResoucesInt();
        // Hidden at start because section 0 has no previous section.
        binding.pre.setVisibility(View.INVISIBLE);
        callTestApi();
        Glide.with(TestActivity.this).load(Prefs.getInstance().getUserData().getLogo()).into(binding.toolbarDesc.ivToolbarLeft);
        binding.toolbarDesc.ivBackArrow.setOnClickListener(v -> {
            if (backDialogue) {
                AppUtils.createAlertDialog(
                        this,
                        "Are you exit the test and lose the test data ?",
                        "Yes",
                        "No",
                        (dialog, which) -> {
                            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                            finish();
                        },
                        null
                );
            } else {
                finish();
            }
        });
        binding.next.setOnClickListener(v -> {
            ArrayList<QuestionPart> questionParts = getSection(selectedItem);
            int unanswer = 0;
            // Counts the questions in the current section whose answer is empty; getAnswer() must
            // not return null here.
            for (int i = 0; i < questionParts.size(); i++) {
                if (questionParts.get(i).getAnswer().isEmpty()) {
                    unanswer = unanswer + 1;
                }

            }
            if (unanswer == 0) {
                // The button label decides the action: Submit sends the answers, Next advances.
                if (binding.next.getText().toString().equals(getString(R.string.submit))) {

                    // addProperty and add replace existing members, so tapping Submit again
                    // rebuilds these fields instead of duplicating them.
                    dataTest.addProperty(ApiParamsConst.PARAMS_CONTACT_ID, pref.getUserData().getId());
                    JsonArray jsArr = new JsonArray();


                    // Each entry becomes its own one-key object, e.g. {q1=A, q2=B} gives
                    // [{"q1":"A"},{"q2":"B"}].
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty(entry.getKey(), entry.getValue());
                        jsArr.add(jsonObject);
                    }

                    dataTest.add("answer", jsArr);

                    AppUtils.createAlertDialog(this, "Are you sure submit the test ?", "Yes", "No", (dialogInterface, i) -> {
                        callTestSubmitApi();

                    }, null);


                } else if ((binding.next.getText().toString().equals(getString(R.string.next_)))) {
                    // Advances at most to index 4. The label is first set to Submit and switched
                    // back to Next below 4. For example, from 3 the index moves to 4 and the label
                    // stays Submit; from 2 it moves to 3 and reads Next.
                    if (4 > selectedItem) selectedItem = selectedItem + 1;
                    binding.next.setText(getString(R.string.submit));
                    if (4 > selectedItem) binding.next.setText(getString(R.string.next_));
                    // Only forward moves raise maxNo; Previous and stepper taps leave it
                    // unchanged.
                    if (maxNo < selectedItem) maxNo = selectedItem;
                    setPaper(selectedItem, maxNo);
                    if (selectedItem == 0) {
                        binding.pre.setVisibility(View.INVISIBLE);
                    } else binding.pre.setVisibility(View.VISIBLE);
                }
            } else {
                Snackbar.make(binding.getRoot(), "Please answer all the questions.", Snackbar.LENGTH_LONG).show();
            }
        });
        binding.pre.setOnClickListener(v -> {
            if (selectedItem == 0) {
                return;
            }
            // Uses the same label rule as Next, so stepping back from 4 to 3 turns Submit back
            // into Next.
            if (selectedItem > 0) selectedItem = selectedItem - 1;
            binding.next.setText(getString(R.string.submit));
            if (4 > selectedItem) binding.next.setText(getString(R.string.next_));
            if (selectedItem == 0) {
                binding.pre.setVisibility(View.INVISIBLE);
            } else binding.pre.setVisibility(View.VISIBLE);
            setPaper(selectedItem, maxNo);
        });
    }

    /**
     * Handles the submit response; only a result of exactly "success" closes the screen, and any
     * other result is shown in a snackbar.
     */
    OnResponseInterface<TestSubmit> onResponseInterfaces = new OnResponseInterface<TestSubmit>() {
        @Override
        public void onSuccess(TestSubmit testSubmit) {
            hideProgressDialog();
            Log.e("===", "===" + testSubmit.getResult());
            if (testSubmit.getResult().equals("success")) {
                Toast.makeText(getApplicationContext(), "Test has been successfully submitted.", Toast.LENGTH_LONG).show();
                finish();
            } else {
                hideProgressDialog();
                Snackbar.make(binding.getRoot(), testSubmit.toString(), Snackbar.LENGTH_LONG).show();
            }

        }

        @Override
        public void onError(String error) {
            binding.shimmer.hideShimmer();
            hideProgressDialog();
            Snackbar.make(binding.getRoot(), "unable to save data.\nPlease Try again.", Snackbar.LENGTH_LONG).show();

        }

        @Override
        public void onAuthFail() {
            binding.shimmer.hideShimmer();
            binding.shimmer.setVisibility(View.GONE);
            hideProgressDialog();
            logoutFromApplication(TestActivity.this);
        }
    };

    /**
     * Sends only when a connection is available; with none, nothing is sent or shown.
     */
    private void callTestSubmitApi() {
        if (hasInternet(getApplicationContext())) {
            showProgressDialog();
            callTestSubmitApi.callTestSubmitApi(dataTest);
        }
    }

    /**
     * Chooses one of three color schemes by comparing the stored user agent, ignoring case, with
     * Constants.nameA and Constants.nameB; anything else uses the default scheme.
     */
    private void changeColorCurrentScreen() {
        if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.skyBlue, R.drawable.ic_top_left_a, shapeBtnBlue, shaBtnBorderBlue, R.color.selector_textclr_radio_b, R.drawable.vector_camera_blue);
            ImageViewCompat.setImageTintList(binding.toolbarDesc.ivToolbarLeft, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));

        } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.red, R.drawable.ic_top_left_b, shapeBtnRed, shaBtnBorderRed, R.color.selector_textclr_radio_r, R.drawable.vector_camera_red);
            ImageViewCompat.setImageTintList(binding.toolbarDesc.ivToolbarLeft, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));

        } else {
            changeTopBarColor(R.color.colorPrimary, R.drawable.ic_es_logo, shapeBtnYwl, shaBtnBorderYwl, R.color.selector_textclr_radio, R.drawable.vector_camera);

        }
    }

    /**
     * Stores the scheme's button and camera drawables in the selection fields and colors the
     * toolbar background with statusColor.
     */
    private void changeTopBarColor(int statusColor, int toolColor, int drShape, int drBorder, int rdoClr, int vCam) {
        shapeBtnSel = drShape;
        shaBtnBorderSel = drBorder;
        cameraVector = vCam;
        binding.toolbarDesc.toolbar.setBackgroundColor(ContextCompat.getColor(this, statusColor));
    }

    /**
     * Fills the drawable ids for all three schemes and the default camera icon.
     */
    private void setResoucesInt() {
        shapeBtnYwl = R.drawable.shape_button;
        shaBtnBorderYwl = R.drawable.shape_button_white;
        shapeBtnBlue = R.drawable.shape_button_blue;
        shaBtnBorderBlue = R.drawable.shape_button_white_blue;
        shapeBtnRed = R.drawable.shape_button_red;
        shaBtnBorderRed = R.drawable.shape_button_white_red;
        cameraVector = R.drawable.vector_camera;

    }


    /**
     * Handles the test load. A finished test shows the done card; otherwise the five sections are
     * stored and section 0 is drawn with a maximum of 0.
     */
    OnResponseInterface<TestData> onResponseInterface = new OnResponseInterface<TestData>() {
        @Override
        public void onSuccess(TestData testDataBase) {
            binding.shimmer.hideShimmer();
            binding.shimmer.setVisibility(View.GONE);
            testData = testDataBase.getData();

            hideProgressDialog();
            if (testDataBase.isTestDone()) {
                binding.cvTestdone.setVisibility(View.VISIBLE);
            } else {
                backDialogue = true;
                binding.nsPaper.setVisibility(View.VISIBLE);
                section1 = testData.getSection1();
                section2 = testData.getSection2();
                section3 = testData.getSection3();
                section4 = testData.getSection4();
                section5 = testData.getSection5();
                setPaper(0, 0);
            }
        }

        @Override
        public void onError(String error) {
            // Shows the error card in place of the paper; the loading views are hidden on every
            // outcome.
            setErrorCard();
            binding.shimmer.hideShimmer();
            binding.shimmer.setVisibility(View.GONE);
            idNotValid = 1;
            hideProgressDialog();
        }

        private void setErrorCard() {
            binding.shimmer.hideShimmer();
            binding.shimmer.setVisibility(View.GONE);
            binding.cvTestdone.setVisibility(View.VISIBLE);
            binding.tvTestMsg.setText("Oops, Something went wrong. \n Please Try again later.");
        }

        @Override
        public void onAuthFail() {
            binding.shimmer.hideShimmer();
            binding.shimmer.setVisibility(View.GONE);
            hideProgressDialog();
            logoutFromApplication(TestActivity.this);
        }
    };

    /**
     * Shows the progress dialog and shimmer only when a request is actually sent; each callback in
     * the load listener hides them again.
     */
    private void callTestApi() {
        if (hasInternet(getApplicationContext())) {
            showProgressDialog();
            binding.shimmer.setVisibility(View.VISIBLE);
            binding.shimmer.showShimmer(true);
            callTestDataApi.callApiTest(pref.getUserData().getId());
        }
    }

    /**
     * Rebuilds both adapters on each call. The stepper gets section and maxSection, while the
     * question list always follows selectedItem.
     */
    void setPaper(int section, int maxSection) {
        getSection(section);
        binding.rvStepper.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stepperAdapter = new StepperAdapter(this, getResources().getStringArray(R.array.titles), section, maxSection, this);
        binding.rvStepper.setAdapter(stepperAdapter);
        binding.rvQuestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        stepperAdapter.notifyDataSetChanged();

        questionAdapter = new QuestionAdapter(this, getSection(selectedItem), this);
        binding.rvQuestion.setAdapter(questionAdapter);

        questionAdapter.notifyDataSetChanged();
        // After 200 ms, stops any fling and scrolls the paper back to the top of the new section.
        new Handler().postDelayed(() -> {
            binding.nsPaper.fling(0);
            binding.nsPaper.smoothScrollTo(0, 1);
        }, 200);

    }

    /**
     * Maps 0 to 4 to section1 to section5 and returns null for any other index, or before the data
     * has loaded.
     */
    private ArrayList<QuestionPart> getSection(int index) {
        switch (index) {
            case 0:
                return section1;
            case 1:
                return section2;

            case 2:
                return section3;

            case 3:
                return section4;

            case 4:
                return section5;
        }
        return null;
    }

    @Override
    public void onItemClick(int selectedItems) {
        if (selectedItems == 0) {
            binding.pre.setVisibility(View.INVISIBLE);
        } else binding.pre.setVisibility(View.VISIBLE);
        selectedItem = selectedItems;
        binding.next.setText(getString(R.string.submit));
        if (4 > selectedItem) binding.next.setText(getString(R.string.next_));
        questionAdapter = new QuestionAdapter(this, getSection(selectedItem), this);
        binding.rvQuestion.setAdapter(questionAdapter);
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAnswer(String question, String answer) {
        map.put(question, answer);
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        if (backDialogue) {
            AppUtils.createAlertDialog(
                    TestActivity.this,
                    "Are you exit the test and lose the test data ?",
                    "Yes",
                    "No",
                    (dialog, which) -> finish(),
                    null
            );
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
}
