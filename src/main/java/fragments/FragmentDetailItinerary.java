/*
 * Loads the logged-in user's day-by-day activity plan and shows it in a list. onCreate builds the
 * API caller around the response callback. onViewCreated sets the header image and title, then
 * requests the plan. The callback refills the shared data list, attaches a fresh adapter,
 * dismisses the progress dialog and switches between the list and the no-data panel.
 */
package fragments;

import adapter.DayWisePlanAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import apicall.CallItineraryPlanApi;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentDetailItineraryBinding;

import interfaces.OnResponseInterface;

import java.util.ArrayList;

import model.itineary.DayWise;
import model.itineary.ItineraryData;

import utils.ExpandableLayout;

import utils.Prefs;

public class FragmentDetailItinerary extends BaseFragment<FragmentDetailItineraryBinding> {
    /**
     * The same list is handed to each new adapter, and showEmptyView reads it to choose which view
     * is visible.
     */
    ArrayList<DayWise> data = new ArrayList<>();
    FragmentDetailItineraryBinding binding;
    CallItineraryPlanApi callItineraryApi;
    private LinearLayoutManager layoutManager;
    Prefs pref;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback field below is set by a field initializer, so it is already non-null here.
        // Because onCreate runs before onViewCreated, the caller is ready when callApiItinerary
        // runs.
        callItineraryApi = new CallItineraryPlanApi(getActivity(), onResponseInterface);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();
        // Must be set before callApiItinerary, which reads the user id from it.
        pref= Prefs.getInstance();
        binding.ivIteDescImg.setImageDrawable(getContext().getDrawable(R.drawable.it_main_img));
        binding.tvIteDescTitle.setText("Activities Itinerary");

        initNotificationRecyclerview();
        setRecyclerViewLaypoutParms(binding.rvDayPlan);
        // true makes the progress dialog appear while the request runs.
        callApiItinerary(true);
    }

    void setAdapter() {
        // Each call installs a new layout manager and adapter, both wrapping the current contents
        // of data.
        binding.rvDayPlan.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvDayPlan.setAdapter(new DayWisePlanAdapter(getContext(), data));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_itinerary;
    }

    public void callApiItinerary(boolean isShow) {
        // Without internet nothing happens: no dialog, no request and no change to which view is
        // visible.
        if (hasInternet(getContext())) {
            showProgressDialog(isShow);
            callItineraryApi.callItineraryPlan(pref.getUserData().getId());
        }
    }

    OnResponseInterface<ItineraryData> onResponseInterface = new OnResponseInterface<ItineraryData>() {

        @Override
        public void onSuccess(ItineraryData itineraryData) {
            // Cleared first so that an empty or null response leaves no stale days. For example, a
            // response with three days fills data with three entries, and showEmptyView then
            // reveals the list.
            data.clear();
            // A null list and an empty list are both treated as no data.
            if (itineraryData.getDayWises() != null && itineraryData.getDayWises().size() != 0) {
                data.addAll(itineraryData.getDayWises());
                setAdapter();
                hideLoading();
                showEmptyView();
            } else {
                hideLoading();
                showEmptyView();
            }

        }

        @Override
        public void onError(String error) {
            hideLoading();
            showEmptyView();
            // The error string from the server is not shown. If data still holds earlier days, the
            // list stays visible and this text lands on the hidden panel.
            binding.tvNoData.setText("\t\t Something wrong \nPlease wait some moment.");
        }

        @Override
        public void onAuthFail() {
            hideLoading();
            showEmptyView();
            logoutAuthFail();
        }
    };

    private void initNotificationRecyclerview() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    private void hideLoading() {
        hideProgressDialog();
    }

    public void CheckLayoutExpand(ExpandableLayout expandLayout, ImageView imageView) {
        // The icon is picked from the state before toggling: an expanded layout gets the down
        // arrow and then collapses.
        if (expandLayout.isExpanded()) {
            imageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        } else {
            imageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
        expandLayout.toggle();
    }

    private void showEmptyView() {
        // The catch also covers binding access when the view does not exist.
        try {
            if (data == null || data.size() == 0) {
                binding.llNoData.setVisibility(View.VISIBLE);
                binding.rvDayPlan.setVisibility(View.GONE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
                binding.rvDayPlan.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
