/*
 * Shows the current user's accommodation: room, room location, provider, description, a main image
 * and a map card. Two tabs swap a child container between a gallery fragment and a facilities
 * fragment. onCreate builds the API caller with the response listener. onViewCreated creates both
 * child fragments, colours the screen by the stored user agent, wires the clicks and starts the
 * request. The listener fills the views from the first record, hands photo and facility lists to
 * the child fragments and switches between the content and a no-data view; latitude and longitude
 * are shared between that listener and the map click.
 */
package fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import apicall.CallAccommodationApi;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentAccommodationBinding;

import interfaces.OnResponseInterface;

import model.accommodation.Accommodation;
import model.accommodation.ModelAccommodation;

import utils.AppUtils;
import utils.Constants;
import utils.ImageDisplayUitls;

public class FragmentAccommodation extends BaseFragment<FragmentAccommodationBinding> {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * Assigned in onViewCreated before the request starts; the response listener writes to its
     * views.
     */
    FragmentAccommodationBinding binding;
    /**
     * Both child fragments are created once per view and reused, so each tab click puts the same
     * instance back into the container.
     */
    FragmentGalleryAcc galleryAcc;
    FragmentFacilities facilities;
    CallAccommodationApi accommodationApi;
    /**
     * Reset to null at the start of each request and set by a response, so a map tap in between
     * does nothing.
     */
    private String latitude, longitude;
    int shapeBtnSel, shaBtnBorderSel;


    public FragmentAccommodation() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentAccommodation.
     */
    // TODO: Rename and change types and number of parameters
    public static FragmentAccommodation newInstance(String param1, String param2) {
        FragmentAccommodation fragment = new FragmentAccommodation();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResponseInterface is a field initialised when the object is constructed, so it is
        // already non-null here even though no view exists yet.
        accommodationApi = new CallAccommodationApi(getActivity(), onResponseInterface);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = getViewDataBinding();
        // The child fragments have to exist before maintainClickEvent runs, because its simulated
        // gallery click opens galleryAcc.
        galleryAcc = new FragmentGalleryAcc();
        facilities = new FragmentFacilities();
        changeColorCurrentScreen();
        maintainClickEvent();
        callApiAccommodation();
    }

    private void changeColorCurrentScreen() {
        // The palette is chosen by comparing the stored user agent, ignoring case, with two
        // constants; any other value falls back to the primary colour. The no-data icon tint
        // follows the same choice.
        if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.skyBlue, R.color.selector_textclr_radio_b, R.drawable.selector_radio_btn_blue);
            ImageViewCompat.setImageTintList(binding.incNoDataACC.ivNoData, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.skyBlue)));
        } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.red, R.color.selector_textclr_radio_r, R.drawable.selector_radio_btn_red);
            ImageViewCompat.setImageTintList(binding.incNoDataACC.ivNoData, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
        } else {
            changeTopBarColor(R.color.colorPrimary, R.color.selector_textclr_radio, R.drawable.selector_radio_btn);
            ImageViewCompat.setImageTintList(binding.incNoDataACC.ivNoData, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
        }
    }

    /**
     * colorB is a plain colour for the two value texts. selectorClrAB is a colour state list, so
     * tab text colour follows each tab's state. shapeBtn is the background drawable given to both
     * tabs.
     */
    private void changeTopBarColor(int colorB, int selectorClrAB, int shapeBtn) {
        binding.tvValRoom.setTextColor(ContextCompat.getColor(getContext(), colorB));
        binding.tvValRoomLoc.setTextColor(ContextCompat.getColor(getContext(), colorB));

        binding.rbFacility.setTextColor(ContextCompat.getColorStateList(getContext(), selectorClrAB));
        binding.rbGallery.setTextColor(ContextCompat.getColorStateList(getContext(), selectorClrAB));

        binding.rbGallery.setBackground(getResources().getDrawable(shapeBtn));
        binding.rbFacility.setBackground(getResources().getDrawable(shapeBtn));
    }

    private void callApiAccommodation() {
        // With no connection nothing is requested and no progress dialog appears, so the views
        // keep their layout defaults.
        if (hasInternet(getContext())) {
            showProgressDialog();
            longitude = null;
            latitude = null;
            // The user id from preferences selects the record, and the reply arrives through
            // onResponseInterface.
            accommodationApi.callApiAccommodation(pref.getUserData().getId());
        }
    }

    OnResponseInterface<ModelAccommodation> onResponseInterface = new OnResponseInterface<ModelAccommodation>() {
        @Override
        public void onSuccess(ModelAccommodation res) {
            hideProgressDialog();
            // Only the first record is used; with null or empty data all filling is skipped, and
            // showHideNoDataView then shows the no-data view.
            if (res.getData() != null && !res.getData().isEmpty()) {
                Accommodation accommodation = res.getData().get(0);
                setDataAccommodation(binding.tvValRoom, binding.tvRoom, accommodation.getRoom());
                setDataAccommodation(binding.tvValRoomLoc, binding.tvRoomLoc, accommodation.getRoomLocation());
                // Title and description pass the same view as label and value, so each one simply
                // hides itself when its text is empty.
                setDataAccommodation(binding.tvAccTitle, binding.tvAccTitle, accommodation.getAccommodationProvider());
                setDataAccommodation(binding.tvAccDesc, binding.tvAccDesc, accommodation.getDescription());
                latitude = accommodation.getLatitude();
                longitude = accommodation.getLongitude();
                // The map card shows only when both coordinates are non-empty; for example,
                // latitude "12.3" with longitude "" hides it.
                if (latitude == null || longitude == null || latitude.isEmpty() || longitude.isEmpty())
                    binding.cvAccMap.setVisibility(View.GONE);
                else
                    binding.cvAccMap.setVisibility(View.VISIBLE);
                loadImageOfAccommodation(accommodation.getMainImage());
                galleryAcc.setArrayList(accommodation.getPhotos());
                // Replaces the gallery opened by the first simulated click, so the tab shows the
                // photos just set. Facilities only receives its list and shows it when its tab is
                // clicked.
                openFragment(galleryAcc);
                facilities.setArrayList(accommodation.getFacilities());
            }
            showHideNoDataView(res);
        }

        @Override
        public void onError(String error) {
            showSnakBar(error);
            // Passing null forces the no-data view after an error.
            showHideNoDataView(null);
            hideProgressDialog();
        }

        @Override
        public void onAuthFail() {
            hideProgressDialog();
            logoutAuthFail();
        }
    };

    private void maintainClickEvent() {
        binding.rbGallery.setOnClickListener(onClickRadioGallery);
        binding.rbFacility.setOnClickListener(onClickRadioFacility);
        binding.cvAccMap.setOnClickListener(onClickShowMap);

        // The simulated click opens the gallery tab before any data has arrived. The scroll call
        // starts the page at its top.
        binding.rbGallery.performClick();
        binding.nsAccomodation.scrollTo(0, 0);
    }

    View.OnClickListener onClickShowMap = v -> {
        // The card is hidden whenever a coordinate is empty, so this null check covers the
        // remaining case.
        if (latitude != null && longitude != null)
            AppUtils.openMapApp(getContext(), latitude, longitude);
    };

    View.OnClickListener onClickRadioGallery = v -> {
        openFragment(galleryAcc);
    };

    View.OnClickListener onClickRadioFacility = v -> {
        openFragment(facilities);
    };

    private void openFragment(Fragment fragment) {
        // Each call replaces whatever containerAcc holds; commit is asynchronous, so the swap
        // happens on a later pass of the main thread.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.containerAcc, fragment);
        transaction.commit();
    }

    private void loadImageOfAccommodation(int img) {
        ImageDisplayUitls.displayImage(img, getContext(), binding.ivAccDescImg);
    }

    private void loadImageOfAccommodation(String img) {
        String strURI;
        // img must not be null, since contains is called on it. A string containing "https" is
        // used as is, and any other string, such as a relative path, is appended to a fixed base
        // address.
        if (img.contains("https")) {
            strURI = img;
        } else {
            strURI = "https://summercrm.esdubai.com/".concat(img);
        }

        ImageDisplayUitls.displayImage(strURI, getActivity(), binding.ivAccDescImg);
    }

    /**
     * @param tvVal tvVal is means TextView of value
     * @param tv    tv is means TextView of label
     * @param val   text to show; both views are hidden when it is null or empty
     */
    private void setDataAccommodation(TextView tvVal, TextView tv, String val) {
        // Example: null or "" makes both views GONE, while "Room 4" makes both visible and sets
        // the text with its HTML markup removed.
        int visibility = View.GONE;
        if (val != null && !val.isEmpty()) {
            visibility = View.VISIBLE;
        }
        tv.setVisibility(visibility);
        tvVal.setVisibility(visibility);
        tvVal.setText(AppUtils.removeHtml(val));
    }

    private void showHideNoDataView(ModelAccommodation res) {
        // A null response, null data or an empty list shows the no-data view and hides the
        // scrolling content; otherwise the reverse.
        if (res == null || res.getData() == null || res.getData().size() == 0) {
            binding.nsAccomodation.setVisibility(View.GONE);
            binding.llNoDataView.setVisibility(View.VISIBLE);
        } else {
            binding.nsAccomodation.setVisibility(View.VISIBLE);
            binding.llNoDataView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_accommodation;
    }
}
