/*
 * Shows the current user's class details: group, classroom location, campus, classroom, schedule,
 * description and an image. onViewCreated takes the binding, builds the API caller, colours the
 * value texts by the stored user agent and starts the request. The response listener fills the
 * views from the first record and switches between the content and a no-data view.
 */
package fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import apicall.CallClassesDetailApi;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentClassesBinding;

import interfaces.OnResponseInterface;

import model.classes.ClassesDetail;
import model.classes.ClassesModel;

import utils.Constants;
import utils.ImageDisplayUitls;

public class FragmentClasses extends BaseFragment<FragmentClassesBinding> {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * Set in onViewCreated before the API caller is built, so a response cannot arrive before it
     * exists.
     */
    FragmentClassesBinding binding;
    CallClassesDetailApi classesDetailApi;

    public FragmentClasses() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentClasses.
     */
    // TODO: Rename and change types and number of parameters
    public static FragmentClasses newInstance(String param1, String param2) {
        FragmentClasses fragment = new FragmentClasses();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();
        // The caller is built after the binding is set, because its listener writes straight to
        // the views.
        classesDetailApi = new CallClassesDetailApi(getActivity(), onResponseInterface);
        changeColorCurrentScreen();

        callApiFun();
    }

    private void changeColorCurrentScreen() {
        // Uses the same case-insensitive user-agent comparison as the accommodation screen, but
        // applies one colour to every value text and to the no-data icon.
        if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.skyBlue);
        } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.red);
        } else {
            changeTopBarColor(R.color.colorPrimary);
        }
    }

    /**
     * color is a colour resource id, resolved against the current context for each view.
     */
    private void changeTopBarColor(int color) {
        binding.tvValSchadule.setTextColor(ContextCompat.getColor(getContext(), color));
        binding.tvValClassroom.setTextColor(ContextCompat.getColor(getContext(), color));
        binding.tvValCampLoc.setTextColor(ContextCompat.getColor(getContext(), color));
        binding.tvValGroup.setTextColor(ContextCompat.getColor(getContext(), color));
        binding.tvValTechName.setTextColor(ContextCompat.getColor(getContext(), color));
        ImageViewCompat.setImageTintList(binding.incNoDataClasses.ivNoData, ColorStateList.valueOf(ContextCompat.getColor(getContext(), color)));
    }

    private void callApiFun() {
        // With no connection nothing is requested and no progress dialog is shown.
        if (hasInternet(getContext())) {
            showProgressDialog();
            classesDetailApi.callApiClasses(pref.getUserData().getId());
        }
    }


    OnResponseInterface<ClassesModel> onResponseInterface = new OnResponseInterface<ClassesModel>() {
        @Override
        public void onSuccess(ClassesModel model) {
            hideProgressDialog();
            // Null or empty data goes straight to the no-data view; otherwise only the first
            // record fills the screen.
            if (model.getData() == null || model.getData().size() == 0) {
                showHideNoDataView(null);
            } else {
                ClassesDetail classesDetail = model.getData().get(0);
                setDataTeacher(binding.tvValGroup, binding.tvGroup, classesDetail.getGroup());
                setDataTeacher(binding.tvValCampLoc, binding.tvCampLoc, classesDetail.getClassroomLocation());
                setDataTeacher(binding.tvValCampus, binding.tvCampus, classesDetail.getCampus());
                setDataTeacher(binding.tvValClassroom, binding.tvClassroom, classesDetail.getClassroom());
                setDataTeacher(binding.tvValSchadule, binding.tvSchadule, classesDetail.getSchedule());
                // The description passes one view as both label and value, so it hides itself when
                // empty.
                setDataTeacher(binding.tvClsDesc, binding.tvClsDesc, classesDetail.getDescription());
                loadImageOfClasses(classesDetail.getImage());

                // Campus text also serves as the heading above the description; it is set as
                // given, without HTML stripping or hiding.
                binding.tvIteDescTitle.setText(classesDetail.getCampus());

                // The model reaching here always has non-empty data, which showHideNoDataView
                // needs because it calls size on the list.
                showHideNoDataView(model);
            }
        }

        @Override
        public void onError(String msg) {
            hideProgressDialog();
            showSnakBar(msg);
            showHideNoDataView(null);
        }

        @Override
        public void onAuthFail() {
            hideProgressDialog();
            logoutAuthFail();
        }
    };

    private void loadImageOfClasses(int img) {
        ImageDisplayUitls.displayImage(img, getContext(), binding.ivIteClsImg);
    }

    private void loadImageOfClasses(String img) {
        ImageDisplayUitls.displayImage(img, getContext(), binding.ivIteClsImg);
    }

    /**
     * @param tvVal tvVal is means TextView of value
     * @param tv    tv is means TextView of label
     * @param val   text to show; both views are hidden when it is null or empty
     */
    private void setDataTeacher(TextView tvVal, TextView tv, String val) {
        int visibility = View.GONE;
        if (val != null && !val.isEmpty()) {
            visibility = View.VISIBLE;
        }
        tv.setVisibility(visibility);
        tvVal.setVisibility(visibility);
        // Html.fromHtml turns markup into styled text and toString keeps only the characters, so
        // "<b>Mon</b>" becomes "Mon"; null becomes an empty string.
        tvVal.setText(val == null ? "" : Html.fromHtml(val).toString());
    }

    private void showHideNoDataView(ClassesModel res) {
        // Callers pass null rather than a model whose data is null, because getData is not
        // null-checked here.
        if (res == null || res.getData().size() == 0) {
            binding.nsClasses.setVisibility(View.GONE);
            binding.llNoDataClasses.setVisibility(View.VISIBLE);
        } else {
            binding.nsClasses.setVisibility(View.VISIBLE);
            binding.llNoDataClasses.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes;
    }
}
