/*
 * Notification list screen. It clears the stored "showBadge" flag and tints the toolbar according
 * to the stored user agent. It then loads the user's notifications by id into a RecyclerView with
 * pull-to-refresh. Both the first load and a refresh go through networkCallNotification. The
 * onResponseInterface callback replaces listNotification's contents, notifies the adapter through
 * setAdapter and switches between the list and the no-data view. The same listNotification object
 * is given to NotificationAdapter and is then cleared and refilled here before each notify.
 */
package com.sellerex;

import adapter.NotificationAdapter;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import apicall.CallNotificationApi;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.sellerex.databinding.ActivityNotificationBinding;

import interfaces.OnResponseInterface;

import java.util.ArrayList;

import loadmoreview.OnLoadMoreListener;
import loadmoreview.RecyclerViewLoadMoreScroll;

import model.notification.ModelNotification;
import model.notification.Notification;

import utils.Constants;
import utils.Prefs;

public class ActivityNotification extends BaseActivity<ActivityNotificationBinding> {

    private ActivityNotificationBinding binding;
    private NotificationAdapter adapter;
    private ArrayList<Notification> listNotification = new ArrayList<>();
    private RecyclerViewLoadMoreScroll scrollListener;
    private LinearLayoutManager layoutManager;
    /**
     * Counts load-more steps; 0 means the first page. It selects the branch in setAdapter and
     * removeLoadMoreView.
     */
    private int page = 0;
    private CallNotificationApi callNotificationApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = getViewDataBinding();
        // Opening this screen resets the badge flag to false.
        pref.save("showBadge", false);

        callNotificationApi = new CallNotificationApi(this, onResponseInterface);

        initToolbar();
        changeColorCurrentScreen();
        initNotificationRecyclerview();
        swipeRefereshViewCall();
        // The first load shows the progress dialog. A refresh passes false because the swipe
        // spinner already shows progress.
        networkCallNotification(true);
    }

    private void initToolbar() {
        binding.incToolBar.ivBackArrow.setVisibility(View.VISIBLE);
        binding.incToolBar.ivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The toolbar logo comes from the stored user data.
        Glide.with(this).load(Prefs.getInstance().getUserData().getLogo()).into(binding.incToolBar.ivToolbarLeft);
    }

    private void changeColorCurrentScreen() {
        // The user agent is compared case-insensitively against the two known names. Any other
        // value falls back to colorPrimary with no tint change on the logo.
        if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.skyBlue, R.drawable.ic_top_left_a);
            ImageViewCompat.setImageTintList(binding.incToolBar.ivToolbarLeft, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.color.red, R.drawable.ic_top_left_b);
            ImageViewCompat.setImageTintList(binding.incToolBar.ivToolbarLeft, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        } else {
            changeTopBarColor(R.color.colorPrimary, R.drawable.ic_es_logo);
        }
    }

    /**
     * Applies one colour to the toolbar background and to the tint of the no-data icon.
     */
    private void changeTopBarColor(int color, int es_logo) {
        binding.incToolBar.toolbar.setBackgroundColor(getResources().getColor(color));
        ImageViewCompat.setImageTintList(binding.incRecyclerView.ivNoData, ColorStateList.valueOf(ContextCompat.getColor(this, color)));
    }

    private void networkCallNotification(boolean isShowProgress) {
        // Offline, any spinner or dialog is stopped so the screen does not stay in a loading
        // state.
        if (hasInternet(getApplicationContext())) {
            showProgressDialog(isShowProgress);
            callNotificationApi.callApiNotification(pref.getUserData().getId());
        } else {
            hideLoading();
        }
    }

    private void initNotificationRecyclerview() {
        // Vertical, not reversed.
        layoutManager = new LinearLayoutManager(ActivityNotification.this,LinearLayoutManager.VERTICAL, false);
        binding.incRecyclerView.recyclerview.setLayoutManager(layoutManager);

        adapter = new NotificationAdapter(this, listNotification);
        binding.incRecyclerView.recyclerview.setAdapter(adapter);
    }

    private void swipeRefereshViewCall() {
        // Sets the spinner explicitly and reloads without the dialog.
        binding.incRecyclerView.swipeRefresh.setOnRefreshListener(() -> {
            binding.incRecyclerView.swipeRefresh.setRefreshing(true);
            networkCallNotification(false);
        });
    }

    //Scroll Listener for Pagination
    private void loadMoreListInit() {
        // Builds a scroll listener on the recyclerview's current layout manager. The cast assumes
        // that manager is a LinearLayoutManager.
        scrollListener = new RecyclerViewLoadMoreScroll(((LinearLayoutManager) binding.incRecyclerView.recyclerview.getLayoutManager()));

        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more adds a loading row and advances the page. The row is removed
                // after a 3000 ms delay posted on the current thread's looper.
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

        binding.incRecyclerView.recyclerview.addOnScrollListener(scrollListener);
    }

    /**
     * Resets the scroll listener's loading state; it does nothing if the listener was never
     * created.
     */
    private void setLoadMoreForScroll() {
        if (scrollListener != null) {
            scrollListener.setLoaded();
        }
    }

    /**
     * Past the first page, only the loading row is removed; on page 0, the whole list is cleared
     * instead.
     */
    private void removeLoadMoreView() {
        if (page>0 && adapter!=null) {
            adapter.removeLoadingView();
        } else {
            listNotification.clear();
        }
    }

    /**
     * Stops both indicators, since either the swipe spinner or the dialog may be showing.
     */
    private void hideLoading() {
        binding.incRecyclerView.swipeRefresh.setRefreshing(false);
        hideProgressDialog();
    }


    OnResponseInterface<ModelNotification> onResponseInterface = new OnResponseInterface<ModelNotification>() {
        @Override
        public void onSuccess(ModelNotification data) {
            // Clearing first makes each response replace the list rather than append to it. Null
            // or empty data leaves the list empty, and showEmptyView then shows the no-data view.
            listNotification.clear();
            if (data.getData() != null && data.getData().size() != 0) {
                listNotification.addAll(data.getData());
            }
            setAdapter();
            hideLoading();
        }

        @Override
        public void onError(String msg) {
            showSnakBar(msg);
            hideLoading();
        }

        @Override
        public void onAuthFail() {
            // On auth failure the user is logged out through the base activity before the
            // indicators are stopped.
            logoutFromApplication(ActivityNotification.this);
            hideLoading();
        }
    };

    /**
     * Three cases. With no adapter, one is created over the list. With page > 0, a range starting
     * at page * 20 is notified; for page 2 that gives notifyItemRangeChanged(40, size - 1). On
     * page 0, the recycled view pool is reset and the whole data set is refreshed.
     */
    private void setAdapter() {
        try {
            if (adapter == null) {
                adapter = new NotificationAdapter(this, listNotification);
                binding.incRecyclerView.recyclerview.setAdapter(adapter);
            } else if (page > 0) {
                adapter.notifyItemRangeChanged(page * 20, listNotification.size() - 1);
            } else {
                setRecycledViewPool(binding.incRecyclerView.recyclerview);
                adapter.notifyDataSetChanged();
            }

            showEmptyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEmptyView() {
        try {
            // Either the no-data layout or the list is visible, never both.
            if (listNotification == null || listNotification.size() == 0) {
                binding.incRecyclerView.llNoData.setVisibility(View.VISIBLE);
                binding.incRecyclerView.recyclerview.setVisibility(View.GONE);
            } else {
                binding.incRecyclerView.llNoData.setVisibility(View.GONE);
                binding.incRecyclerView.recyclerview.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }
}
