/*
 * Loads the stored user's itinerary list from the server and shows it in a vertical RecyclerView,
 * with a no-data panel when the list is empty. onViewCreated sets up the layout manager and
 * pull-to-refresh, then sends the first request through CallItineraryApi, whose answers come back
 * to onResponseInterface. A successful response refills the shared list, builds or refreshes
 * ItineraryAdapter, and switches between the list and the empty panel; every outcome clears the
 * spinner and the progress dialog. Tapping a row fills in its date and schedule, taken from
 * mapOfItinerary when it holds the row's id, and opens ItineraryDetailActivity with the item.
 */
package fragments;

import adapter.ItineraryAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apicall.CallItineraryApi;

import base.BaseFragment;

import com.sellerex.ItineraryDetailActivity;
import com.sellerex.R;
import com.sellerex.databinding.FragmentItineraryBinding;

import interfaces.OnItemClickInterface;
import interfaces.OnResponseInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import loadmoreview.OnLoadMoreListener;
import loadmoreview.RecyclerViewLoadMoreScroll;

import model.itineary.Itineary;
import model.itineary.ModelItinarey;

import retrofit.ApiUtils;

import utils.ActivityUtils;

public class FragmentItinerary extends BaseFragment<FragmentItineraryBinding> {
    FragmentItineraryBinding binding;
    ItineraryAdapter adapter;
    CallItineraryApi callItineraryApi;
    private LinearLayoutManager layoutManager;
    private RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Rows the adapter is built with; after the first non-empty response it names the same list as
     * apiListItineary.
     */
    ArrayList<Itineary> listItineary = new ArrayList<>();
    ArrayList<Itineary> apiListItineary = new ArrayList<>();
    /**
     * Page counter: setAdapter uses it as an offset of 20 rows per page when it is above zero, and
     * onError steps it back by one.
     */
    int page = 0;
    /**
     * Handed to the adapter; onItemClick looks up a row's date and schedule here by itinerary id.
     */
    HashMap<String, Itineary> mapOfItinerary = new HashMap<>();

    public FragmentItinerary() {
        // Required empty public constructor
    }

    OnResponseInterface<ModelItinarey> onResponseInterface = new OnResponseInterface<ModelItinarey>() {
        @Override
        public void onSuccess(ModelItinarey modelItinarey) {
            // Cleared first so that a response replaces the rows rather than adding to them.
            // Because listItineary may be this same list, an empty response also empties what is
            // shown, and showEmptyView then reveals the no-data panel.
            apiListItineary.clear();
            if (modelItinarey.getListItinerary() == null || modelItinarey.getListItinerary().size() == 0) {
                hideLoading();
                showEmptyView();
                return;
            }
            apiListItineary.addAll(modelItinarey.getListItinerary());
            // Makes the two fields refer to one list, so later clears of apiListItineary reach the
            // shown list too.
            listItineary = apiListItineary;
            setAdapter();
            hideLoading();
            showEmptyView();
        }

        @Override
        public void onError(String message) {
            page--;
            hideLoading();
        }

        @Override
        public void onAuthFail() {
            hideLoading();
            logoutAuthFail();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so the client exists before onViewCreated sends the first request; its
        // callbacks use binding, which is set only in onViewCreated.
        callItineraryApi = new CallItineraryApi(getActivity(), onResponseInterface);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_itinerary;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();
        binding.incRvItinerary.tvNoData.setText(getResources().getString(R.string.noDataAvailable));
        initNotificationRecyclerview();
        swipeRefereshViewCall();
        // Runs after the layout manager and refresh listener are set, so a quick response finds
        // the RecyclerView ready; true shows the progress dialog.
        callApiItinerary(true);
    }

    /**
     * With no connection, no request is made and the loading views are hidden at once.
     */
    public void callApiItinerary(boolean isShowProgress) {
        if (hasInternet(getContext())) {
            // Swipe refresh passes false here, because the refresh spinner already shows progress.
            showProgressDialog(isShowProgress);
            String userId = pref.getUserData().getId();
            callItineraryApi.callApiItinerary(userId);
        } else {
            hideLoading();
        }
    }

    private void initNotificationRecyclerview() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.incRvItinerary.recyclerview.setLayoutManager(layoutManager);
    }


    private void swipeRefereshViewCall() {
        binding.incRvItinerary.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.incRvItinerary.swipeRefresh.setRefreshing(true);
                callApiItinerary(false);
            }
        });
    }

    /**
     * Each time the scroll listener reports the end of the list, a loading row is added and page
     * goes up by one; the row is removed 3000 ms later on the current thread's looper.
     */
    private void loadMoreListInit() {
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) binding.incRvItinerary.recyclerview.getLayoutManager());
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                adapter.addLoadingView();
                page++;

                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.removeLoadingView();
                    }
                }, 3000);
            }
        });
        binding.incRvItinerary.recyclerview.addOnScrollListener(scrollListener);
    }

    private void setLoadMoreForScroll() {
        if (scrollListener != null)
            scrollListener.setLoaded();
    }

    private void removeLoadMoreView() {
        if (page > 0 && adapter != null)
            adapter.removeLoadingView();
        else
            listItineary.clear();
    }


    private void setAdapter() {
        try {
            if (adapter == null) {
                adapter = new ItineraryAdapter(getActivity(), listItineary, onItemClickInterface, mapOfItinerary);
                binding.incRvItinerary.recyclerview.setAdapter(adapter);
            } else {
                // With page 2, for example, the refresh starts at position 40 (page * 20) and
                // passes listItineary.size() - 1 as the second argument.
                if (page > 0)
                    adapter.notifyItemRangeChanged(page * 20, listItineary.size() - 1);
                else {
                    // Page zero means a full reload: the recycled view pool is reset and every row
                    // is rebound.
                    setRecycledViewPool(binding.incRvItinerary.recyclerview);
                    adapter.notifyDataSetChanged();
                }
            }
            showEmptyView();
        } catch (Exception e) {
            // Errors while setting or refreshing the adapter are printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Called by every response path and by the offline branch, so both the swipe spinner and the
     * dialog are cleared, whichever of them was started.
     */
    private void hideLoading() {
        binding.incRvItinerary.swipeRefresh.setRefreshing(false);
        hideProgressDialog();
    }

    private void showEmptyView() {
        try {
            if (listItineary == null || listItineary.size() == 0) {
                binding.incRvItinerary.llNoData.setVisibility(View.VISIBLE);
                binding.incRvItinerary.recyclerview.setVisibility(View.GONE);
            } else {
                binding.incRvItinerary.llNoData.setVisibility(View.GONE);
                binding.incRvItinerary.recyclerview.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OnItemClickInterface<Itineary> onItemClickInterface = new OnItemClickInterface<Itineary>() {
        @Override
        public void onItemClick(int position, Itineary modelItinarey, boolean isOpen) {
            Bundle bundle = new Bundle();
            // A map entry for the id supplies the date and schedule. Otherwise both come from the
            // current moment: the date as yyyy-MM-dd, the time on a 12-hour clock with an AM/PM
            // marker, such as 09:05PM. The tapped item itself is changed before it is serialized.
            if (mapOfItinerary.get(modelItinarey.getId()) != null) {
                modelItinarey.setDate(mapOfItinerary.get(modelItinarey.getId()).getDate());
                modelItinarey.setActivitySchedule(mapOfItinerary.get(modelItinarey.getId()).getActivitySchedule());
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mmaa");
                Date dateObj = new Date();
                String strdate = dateFormat.format(dateObj);
                String strtime = timeFormat.format(dateObj);
                modelItinarey.setDate(strdate);
                modelItinarey.setActivitySchedule(strtime);
            }
            // The detail screen reads the itinerary under this same key.
            bundle.putSerializable(ApiUtils.ITINERARY_DETAIL, modelItinarey);
            ActivityUtils.launchActivity(getActivity(), ItineraryDetailActivity.class, false, bundle);
        }

        @Override
        public void onItemDelete(int position, Itineary modelItinarey) {

        }

        @Override
        public void onItemClickPhoto(int position, Itineary modelItinarey) {

        }
    };
}
