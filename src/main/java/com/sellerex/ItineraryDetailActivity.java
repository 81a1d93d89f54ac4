/*
 * Shows one itinerary entry with two tabs, a what-to-take checklist and a gallery of memories, and
 * lets the user upload a photo to the entry. onCreate reads the entry from the intent, picks
 * drawables and colors for the user agent, wires the tabs and then requests full details. The
 * detail callback fills the text views, splits the what-to-take text into checklist items and
 * clicks the first tab again so its fragment is rebuilt with them. The memory list is shared by
 * both callbacks and the gallery tab: detail success appends to it and each upload success refills
 * it. A failed detail request falls back to the intent data and blocks uploads through idNotValid.
 */
package com.sellerex;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import apicall.CallItineraryDetailApi;
import apicall.UploadFileApiCall;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.sellerex.databinding.ActivityItineraryDetailBinding;

import fragments.FragmentGallery;
import fragments.FragmentWhatINeed;

import imagepicker.FilePickUtils;

import interfaces.OnResponseInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import model.itineary.IternaryDetail;
import model.itineary.Itineary;
import model.itineary.ModelPhoto;
import model.itineary.ModelWhatiNeed;
import model.itineary.UploadMemories;

import retrofit.ApiUtils;

import utils.AppUtils;
import utils.Constants;
import utils.ImageDisplayUitls;
import utils.Prefs;

public class ItineraryDetailActivity extends BaseActivity<ActivityItineraryDetailBinding> {

    ActivityItineraryDetailBinding binding;
    CallItineraryDetailApi callDetailApi;
    UploadFileApiCall callUploadFileApi;
    /**
     * Filled and bordered tab drawables of the current theme, set in changeTopBarColor. The
     * selected tab gets shapeBtnSel and the other tab gets shaBtnBorderSel, so both must be set
     * before any tab click.
     */
    int shapeBtnSel;
    int shaBtnBorderSel;
    int shapeBtnYwl;
    int shaBtnBorderYwl;
    int shapeBtnBlue;
    int shaBtnBorderBlue;
    int shapeBtnRed;
    int shaBtnBorderRed;
    /**
     * Camera icon for the what-I-need tab; changeTopBarColor replaces the default from
     * setResoucesInt with the theme's icon.
     */
    int cameraVector;
    Itineary itineary;
    ArrayList<ModelPhoto> listPhotos = new ArrayList<>();
    /**
     * Checklist items parsed from the entry's what-to-take text. makeWhatINeedArray only appends
     * to it, and openWhatIneed hands it to a new fragment on each click of that tab.
     */
    ArrayList<ModelWhatiNeed> listWhatNeed = new ArrayList<>();
    String whatINeed;
    FragmentWhatINeed fragmentWhatINeed;
    /**
     * Memory entries shown in the gallery tab. The detail response appends to it, and each
     * successful upload clears it and refills it from the server's reply.
     */
    ArrayList<String> listMemory = new ArrayList<String>();
    /**
     * Set to 1 when the detail request fails; while it is 1 the camera button shows an error
     * instead of opening the picker.
     */
    private int idNotValid = 0;

    /*
     *  click event of camera button
     * */
    View.OnClickListener onClickCamera = view -> {

        // The "-1" id is checked first, so such an entry shows the does-not-exist message even
        // after a failed detail request.
        if (itineary.getId().equalsIgnoreCase("-1")) {
            showSnakBar(getResources().getString(R.string.actIdnotExists));
        } else if (idNotValid == 1) {
            showSnakBar(getResources().getString(R.string.actIdnotValid));
        } else {
            openGalleryOrCamera();
        }
    };
    /*
     *  click event of back arrow
     * */
    View.OnClickListener onClickBack = view -> {
        finish();
    };
    /*
     * set data of what i need
     * */
    View.OnClickListener onClickRadioWhatNeed = view -> {
        // Title and date are made visible on each click of this tab; the gallery tab does not
        // change them.
        binding.tvIteDescTitle.setVisibility(View.VISIBLE);
        binding.tvIteDescDate.setVisibility(View.VISIBLE);
        setWhatNeed();
        openWhatIneed();
    };

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The launching screen puts the entry under ApiUtils.ITINERARY_DETAIL. If the key is
            // missing, itineary stays null and onCreate fails later at getId().
            itineary = (Itineary) bundle.getSerializable(ApiUtils.ITINERARY_DETAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_itinerary_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        callDetailApi = new CallItineraryDetailApi(this, onResponseInterface);
        callUploadFileApi = new UploadFileApiCall(this, uploadFileApiResponse);
        getIntentData();
        // Drawable ids must be set before changeColorCurrentScreen passes them on, and the theme
        // must be applied before maintainClickEvent, whose immediate click reads shapeBtnSel and
        // cameraVector; otherwise those fields are still 0.
        setResoucesInt();
        changeColorCurrentScreen();
        maintainClickEvent();
        // Runs after the first tab is already open with an empty checklist; the response clicks
        // that tab again once the list is filled.
        callDetailApi();
        Glide.with(this).load(Prefs.getInstance().getUserData().getLogo()).into(binding.toolbarDesc.ivToolbarLeft);
    }

    /*
     * set resources integer value
     * */
    private void setResoucesInt() {
        shapeBtnYwl = R.drawable.shape_button;
        shaBtnBorderYwl = R.drawable.shape_button_white;
        shapeBtnBlue = R.drawable.shape_button_blue;
        shaBtnBorderBlue = R.drawable.shape_button_white_blue;
        shapeBtnRed = R.drawable.shape_button_red;
        shaBtnBorderRed = R.drawable.shape_button_white_red;
        cameraVector = R.drawable.vector_camera;
    }

    /*
     * change color base on user agent
     * */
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

    /*
     * change topbar color
     * */
    private void changeTopBarColor(int topBarColor, int appLogo, int shapeBtnYwl, int shaBtnBorderYwl, int textColor, int cameraVector) {
        shapeBtnSel = shapeBtnYwl;
        shaBtnBorderSel = shaBtnBorderYwl;
        this.cameraVector = cameraVector;
        binding.toolbarDesc.toolbar.setBackgroundColor(getResources().getColor(topBarColor));
        binding.tvIteDescDate.setBackgroundResource(shapeBtnYwl);
        binding.radioNeedFor.setTextColor(ContextCompat.getColorStateList(this, textColor));
        binding.radioGallery.setTextColor(ContextCompat.getColorStateList(this, textColor));
    }

    /*
     * call api for get details
     * */
    private void callDetailApi() {
        // Without a connection no request is sent and no dialog is shown, so the checklist stays
        // empty and idNotValid stays 0, leaving uploads allowed.
        if (hasInternet(getApplicationContext())) {
            showProgressDialog();
            callDetailApi.callApiItineraryDetail(itineary.getId());
        }
    }

    /**
     * interface get call back when response get and call respose methods
     */
    OnResponseInterface<IternaryDetail> onResponseInterface = new OnResponseInterface<IternaryDetail>() {
        @Override
        public void onSuccess(IternaryDetail iternaryDetail) {
            // Appends, so any memories already in the list stay ahead of the response's entries.
            listMemory.addAll(iternaryDetail.getListMemory());
            setDataInDetailView(iternaryDetail.getActivity());
            // Clicking the first tab again rebuilds the checklist fragment with the items just
            // parsed. It also switches back to that tab if the gallery was open.
            binding.llwhatToneed.performClick();
            hideProgressDialog();
        }


        @Override
        public void onError(String msg) {
            // Falls back to the entry passed in the intent, so its text and checklist still show;
            // uploads are then blocked through idNotValid.
            setDataInDetailView(itineary);
            binding.llwhatToneed.performClick();
            idNotValid = 1;
            hideProgressDialog();
        }

        @Override
        public void onAuthFail() {
            hideProgressDialog();
            logoutFromApplication(ItineraryDetailActivity.this);
        }
    };

    /**
     * set click listeners of all views
     */
    private void maintainClickEvent() {
        binding.llMemories.setOnClickListener(onClickRadioGallery);
        binding.llwhatToneed.setOnClickListener(onClickRadioWhatNeed);

        binding.radioGallery.setOnClickListener(onClickRadioGallery);
        binding.radioNeedFor.setOnClickListener(onClickRadioWhatNeed);
        binding.ivCaptureCam.setOnClickListener(onClickCamera);
        binding.toolbarDesc.ivBackArrow.setOnClickListener(onClickBack);

        //bydefault 1st click
        binding.llwhatToneed.performClick();
    }

    /*
     * when user click on camera then show dilog of camera or gellery
     * */
    private void openGalleryOrCamera() {
        // The chosen file is uploaded at once for this entry and the logged-in user. Nothing is
        // sent without a connection, and the upload callback hides the progress dialog.
        showImagePickerDialog(new FilePickUtils.OnFileChoose() {

            @Override
            public void onFileChoose(String fileUri, int i) {
                Log.w("Image", fileUri);
                if (hasInternet(getApplicationContext())) {
                    showProgressDialog();
                    callUploadFileApi.callUploadApi(itineary.getId(), pref.getUserData().getId(), fileUri);
                }
            }
        }, true, false);
    }

    /*
     * open whatineed fragment
     * */
    private void openWhatIneed() {
        // A new fragment is made on every call and receives the checklist as it stands as its
        // argument.
        fragmentWhatINeed = new FragmentWhatINeed();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ApiUtils.WHATINEED, listWhatNeed);
        fragmentWhatINeed.setArguments(bundle);
        openFragment(fragmentWhatINeed);
    }

    /*
     * click on what i need then set background of layout
     * */
    private void setWhatNeed() {
        // The selected tab gets the filled drawable and the other the bordered one; the camera
        // icon takes the theme color.
        binding.llwhatToneed.setBackgroundResource(shapeBtnSel);
        binding.llMemories.setBackgroundResource(shaBtnBorderSel);
        binding.ivRadioCam.setImageResource(cameraVector);
        binding.radioNeedFor.setChecked(true);
        binding.radioGallery.setChecked(false);
    }

    /**
     * select gallery tab and open gallery fragment with memories
     */
    View.OnClickListener onClickRadioGallery = view -> {
        //for set bydefault gallery photo
        setGalleryMemories();
        new FragmentGallery();
        // The gallery is built from the memory list as it stands now, so uploads made while
        // another tab was open appear on the next click.
        openFragment(FragmentGallery.newInstance(listMemory));
    };

    /*
     * click on gallery then set background of layout
     * */
    private void setGalleryMemories() {
        binding.llwhatToneed.setBackgroundResource(shaBtnBorderSel);
        binding.llMemories.setBackgroundResource(shapeBtnSel);
        // Uses one fixed selected camera icon for every theme, unlike the theme icon in
        // setWhatNeed.
        binding.ivRadioCam.setImageResource(R.drawable.vecotr_camera_sel);
        binding.radioNeedFor.setChecked(false);
        binding.radioGallery.setChecked(true);
    }

    /*
     * open fragment
     * */
    private void openFragment(Fragment objFragment) {
        // Replaces whatever fragment is in containerDesc, so only one tab's fragment is attached
        // there at a time.
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.replace(R.id.containerDesc, objFragment);

        // The replace is asynchronous. A callback that arrives after the state is saved still
        // switches the tab; only that change is not kept in the saved state.
        tran.commitAllowingStateLoss();
    }

    /*
     * set data in detail
     * */
    private void setDataInDetailView(Itineary obItineary) {
        binding.tvIteDescTitle.setText(AppUtils.removeHtml(obItineary.getTitle()));
        binding.tvIteDesc.setText(AppUtils.removeHtml(obItineary.getDescription()));
        binding.tvIteDescDate.setText(AppUtils.getCustomDateString(obItineary.getDate(), obItineary.getActivitySchedule()));
        String address = obItineary.getLocation();
        // Example: a null or empty location hides the address view, and any non-empty text shows
        // it.
        hideAddressView(address != null && !address.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvIteAddress.setText(address);
        // Both images fall back to the placeholder drawable while loading or when missing.
        ImageDisplayUitls.displayImageWithContext(obItineary.getImage(), this, binding.ivIteDescImg, R.drawable.ic_place_holder);
        ImageDisplayUitls.displayImage(obItineary.getMap(), this, binding.ivIteDescMap, R.drawable.ic_place_holder);
        makeWhatINeedArray(obItineary);
    }

    private void hideAddressView(int visibility) {
        binding.tvIteAddress.setVisibility(visibility);
    }

    /**
     * Splits the what-to-take text into one checklist item per line. StringTokenizer merges
     * consecutive newlines, so blank lines give no item, while a line of only spaces gives an item
     * with an empty title. Example: a bullet and tab before Water, a blank line, then "&bull; Hat"
     * yields the titles "Water" and "Hat".
     */
    private void makeWhatINeedArray(Itineary obItineary) {
        whatINeed = obItineary.getWhatIShouldTake();
        // A missing what-to-take field gives no items.
        if (whatINeed == null) return;
        Log.e("whatINeed", whatINeed);
        StringTokenizer tokenizer = new StringTokenizer(whatINeed, "\n");
        while (tokenizer.hasMoreTokens()) {
            ModelWhatiNeed modelWhatiNeed = new ModelWhatiNeed();
            String type = tokenizer.nextToken();
            // strip bullet markers from each line
            if (type.contains("\u25CF")) {
                // Bullet-plus-tab pairs are removed first so that tabs after bullets in the middle
                // of a line go too; any bullet left over is then removed.
                type = type.replaceAll("\u25CF\t", "").replaceAll("\u25CF", "");
            }
            if (type.contains("&bull;")) {
                type = type.replaceAll("&bull;", "");
            }
            // Title and id both get the trimmed line, so two identical lines give two items with
            // the same id; the date is just the current time.
            modelWhatiNeed.setTitle(type.trim());
            modelWhatiNeed.setDate(new Date().toString());
            modelWhatiNeed.setId(type.trim());
            listWhatNeed.add(modelWhatiNeed);
        }
    }

    /**
     * interface get call back when response get and call respose methods
     */
    OnResponseInterface<UploadMemories> uploadFileApiResponse = new OnResponseInterface<UploadMemories>() {

        @Override
        public void onSuccess(UploadMemories response) {
            // Clear followed by addAll keeps the same list object and replaces its contents with
            // the server's full memory list.
            listMemory.clear();
            listMemory.addAll(response.getMemories());
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerDesc);
            // Only a gallery that is currently shown is refreshed; otherwise the updated list is
            // used the next time the gallery tab is opened.
            if (fragment instanceof FragmentGallery) {
                FragmentGallery fragGallery = (FragmentGallery) fragment;
                fragGallery.onRefereshFragment(listMemory);
            }
            hideProgressDialog();
        }

        @Override
        public void onError(String msg) {
            // Upload errors leave the memory list unchanged and show the server's message.
            showSnakBar(msg);
            hideProgressDialog();
        }

        @Override
        public void onAuthFail() {
            // A rejected session ends the login rather than just reporting the failed upload.
            hideProgressDialog();
            logoutFromApplication(ItineraryDetailActivity.this);
        }
    };
}
