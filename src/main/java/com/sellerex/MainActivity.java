/*
 * Hosts the main screen: a toolbar, a side drawer with user info and logout, and a bottom
 * navigation bar that swaps four fragments. Startup goes through openActivityWhenClick. A launch
 * from a notification first opens the notification screen for a result and runs initUI only in
 * onActivityResult, while other launches run initUI directly. initUI builds the API callers,
 * requests the logo, applies the theme for the user agent, fills the drawer, wires clicks and
 * opens the home fragment. A notification badge is kept as a boolean preference that an event bus
 * subscriber sets and the notification button clears.
 */
package com.sellerex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import apicall.CallLogoApi;
import apicall.LogoutApiCall;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.sellerex.databinding.ActivityMainBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;

import fragments.FragmentCovidInfo;
import fragments.FragmentDetailItinerary;
import fragments.FragmentEmargancyNum;
import fragments.FragmentHome;

import interfaces.InterfaceApiCallRes;
import interfaces.OnLogoutBtnClick;
import interfaces.OnResponseInterface;

import model.ModelLogo;
import model.user.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import service.IntentServiceResult;

import utils.ActivityUtils;
import utils.AppUtils;
import utils.Constants;
import utils.ImageDisplayUitls;

public class MainActivity extends BaseActivity<ActivityMainBinding>
        implements OnLogoutBtnClick {

    ActivityMainBinding binding;
    /**
     * Index 0 is the color for checked items and index 1 for unchecked ones, matching the order of
     * states.
     */
    int[] colors;
    /**
     * A ColorStateList uses the first entry that matches: checked items get colors[0], and every
     * other item matches the negated entry and gets colors[1].
     */
    int[][] states = new int[][]{
            new int[]{android.R.attr.state_checked}, // checked
            new int[]{-android.R.attr.state_checked}, // unchecked
    };
    /**
     * Theme's default profile icon. changeColorCurrentScreen sets it and setDataInSlideMenu uses
     * it as the placeholder, so it must be set first.
     */
    int userProfIcon;
    LogoutApiCall logoutApiCall;
    CallLogoApi logoApi;
    Bundle bundleNotification;

    /*
     * open side menu drawer
     * */
    View.OnClickListener menuClickListener = v -> binding.drawerLayout.openDrawer(GravityCompat.END);
    /*
     * open dialog for logout
     * */
    View.OnClickListener logoutClickListener = v -> {
        binding.drawerLayout.closeDrawer(GravityCompat.END);
        openLogoutDailog();
    };
    /*
     * open Test screen
     * */
    View.OnClickListener TestClickListener = v -> {
        binding.drawerLayout.closeDrawer(GravityCompat.END);
        ActivityUtils.launchActivity(this, TestActivity.class, false, null);
    };
    /*
     * open notification list
     * */
    View.OnClickListener notificationClickListener = v -> {
        // Clears the badge flag before leaving; onResume reads the same flag when the user
        // returns.
        pref.save("showBadge", false);
        showBadge();
        ActivityUtils.launchActivity(this, ActivityNotification.class, false, null);
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with registration in onStart, so badge events arrive only between onStart and
        // onStop.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscriber is sticky, so if the event was posted sticky, the last one is delivered
        // again on each registration and sets the badge again.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        showBadge();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent takes the same route, which may run initUI again and reopen the home
        // fragment.
        openActivityWhenClick(intent);
    }

    /*
     * open activity when click on notification
     * */
    private void openActivityWhenClick(Intent intent) {
        bundleNotification = intent.getExtras();
        // A "from" extra marks a notification launch: the notification screen opens with request
        // code 101, and initUI waits for onActivityResult.
        if (bundleNotification != null && bundleNotification.containsKey("from")) {
            ActivityUtils.launchStartActivityForResult(this, ActivityNotification.class, false, null, 101);
        } else {
            initUI();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();

        // Logs only whether a push token is stored, not the token itself.
        Log.e("FCM KEY", "FCM KEY set : " + !TextUtils.isEmpty(pref.getString("fcmToken", "")));
        // onCreate reuses onNewIntent, so the first launch and later intents follow the same
        // route.
        if (getIntent() != null) {
            onNewIntent(getIntent());
        } else {
            initUI();
        }

    }

    /*
     * iniatilize all UI
     * */
    private void initUI() {
        // Each call makes fresh API callers and fetches the logo again.
        logoutApiCall = new LogoutApiCall(this, responseLogout);
        logoApi = new CallLogoApi(this, new OnResponseInterface() {

            @Override
            public void onSuccess(Object data) {
                // The new logo is written into the stored user before it is displayed, so the
                // stored user keeps it for later reads.
                ModelLogo modelLogo = (ModelLogo) data;
                UserModel user = pref.getUserData();
                user.setLogo(modelLogo.getLogo());
                pref.setUserData(user);
                Glide.with(MainActivity.this).load(modelLogo.getLogo()).into(binding.incContent.incTopbar.ivToolbarLeft);
            }

            @Override
            public void onError(String msg) {
                showSnakBar(msg);
            }

            @Override
            public void onAuthFail() {
                logoutFromApp();
            }
        });
        FirebaseApp.initializeApp(getApplicationContext());
        logoApi.callLogoApi(pref.getUserData().getId());
        // Order matters: changeColorCurrentScreen sets userProfIcon, which setDataInSlideMenu then
        // uses as the profile picture placeholder.
        changeColorCurrentScreen();
        setDataInSlideMenu();
        onclickEvent();
        initLogoutInterface(this);
        openFragment(new FragmentHome());
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkForPostNotificationPermission();
        }
    }

    /*
     * check for notification permission on android 13 and above
     * */
    private void checkForPostNotificationPermission() {
        // The user is asked only when the permission is not yet granted; the request uses code
        // 777.
        if (!checkPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            requestPermissionForNotification();
        }
    }

    /*
     * show permission request dialog
     * */
    private void requestPermissionForNotification() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                777);
    }

    /*
     * check for notification permission
     * */
    private boolean checkPermission(String permissionName) {
        int result = ActivityCompat.checkSelfPermission(this, permissionName);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onLogoutClick() {
        callApiLogout();
    }

    @Override
    public void onCalcnleClick() {

    }

    private void onclickEvent() {
        binding.incContent.incTopbar.ivToolbarMenu.setOnClickListener(menuClickListener);
        binding.incContent.incTopbar.ivToolbarSerch.setVisibility(View.GONE);
        binding.incDawerMeue.tvLogout.setOnClickListener(logoutClickListener);
        binding.incDawerMeue.tvTest.setOnClickListener(TestClickListener);
        binding.incContent.incContaint.bottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        binding.incContent.incTopbar.ivToolbarNoti.setOnClickListener(notificationClickListener);
    }

    /*
     * mark badge when a notification event is received
     * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void doThis(IntentServiceResult operationError) {
        // The flag is saved before the view is updated, so the badge stays until the notification
        // screen is opened.
        pref.save("showBadge", true);
        showBadge();
    }

    /*
     * show badge on notification
     * */
    private void showBadge() {
        // Defaults to false, so no badge shows until an event has set the flag.
        if (pref.getBoolean("showBadge", false)) {
            binding.incContent.incTopbar.rlRoundBadge.setVisibility(View.VISIBLE);
        } else {
            binding.incContent.incTopbar.rlRoundBadge.setVisibility(View.GONE);
        }
    }

    /*
     * change color for current ui screen
     * */
    private void changeColorCurrentScreen() {
        // Compares the stored user agent with two known names, ignoring case; any other value,
        // null included, gets the default theme.
        if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
            userProfIcon = R.drawable.ic_user_icon_blue;
            changeTopBarColor(R.color.skyBlue, R.drawable.ic_top_left_a, R.drawable.ic_user_icon_blue);
            colors = new int[]{getResources().getColor(R.color.skyBlue), getResources().getColor(R.color.black_9e)};
            updateBottomNavBarColor(colors);
            ImageViewCompat.setImageTintList(binding.incContent.incTopbar.ivToolbarLeft, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
            userProfIcon = R.drawable.ic_user_icon_red;
            changeTopBarColor(R.color.red, R.drawable.ic_top_left_b, R.drawable.ic_user_icon_red);
            colors = new int[]{getResources().getColor(R.color.red), getResources().getColor(R.color.black_9e)};
            updateBottomNavBarColor(colors);
            ImageViewCompat.setImageTintList(binding.incContent.incTopbar.ivToolbarLeft, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        } else {
            userProfIcon = R.drawable.ic_user_icon;
            colors = new int[]{getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.black_9e)};
            updateBottomNavBarColor(colors);
            changeTopBarColor(R.color.colorPrimary, R.drawable.ic_es_logo, userProfIcon);
        }
    }

    /**
     * change topbar color
     **/
    private void changeTopBarColor(int toolbarcolor, int toolbarLogo, int userIcon) {
        // The drawer's user name takes the toolbar color, and the profile image shows the theme
        // icon until setDataInSlideMenu loads the picture.
        binding.incContent.incTopbar.toolbar.setBackgroundColor(getResources().getColor(toolbarcolor));
        binding.incDawerMeue.tvUserName.setTextColor(getResources().getColor(toolbarcolor));
        binding.incDawerMeue.ivProfilePic.setImageResource(userIcon);
    }

    /**
     * update color of default bottom navigation menu
     **/
    private void updateBottomNavBarColor(int[] colors) {
        // Both icons and labels use this list, so the selected item takes the theme color and the
        // others take black_9e.
        ColorStateList myList = new ColorStateList(states, colors);
        binding.incContent.incContaint.bottomNavigationView.setItemIconTintList(myList);
        binding.incContent.incContaint.bottomNavigationView.setItemTextColor(myList);
    }

    /**
     * interface to get call back when bottom navigation menu click or change
     **/
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Unknown ids open nothing, but true is still returned, so the tapped item is still
            // shown as selected.
            switch (item.getItemId()) {
                case R.id.nav_moments:
                    openFragment(new FragmentHome());
                    break;
                case R.id.nav_itinerary:
                    openFragment(new FragmentDetailItinerary());
                    break;
                case R.id.nav_covidinfo:
                    openFragment(new FragmentCovidInfo());
                    break;
                case R.id.nav_emergancy:
                    openFragment(new FragmentEmargancyNum());
                    break;
            }
            return true;
        }
    };

    /**
     * load fragment to main client
     **/
    private void openFragment(Fragment objFragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction tran = manager.beginTransaction();
        tran.replace(R.id.nav_host_fragment, objFragment);
        // commitNow runs the replace at once instead of queueing it, so the new fragment is
        // attached when this returns; state loss is allowed for commits made after the state is
        // saved.
        tran.commitNowAllowingStateLoss();
    }

    /**
     * set user data in nav drawer
     **/
    private void setDataInSlideMenu() {
        UserModel user = pref.getUserData();
        binding.incDawerMeue.tvUserName.setText(user.getName());
        ImageDisplayUitls.displayImage(user.getProfilePic(), binding.incDawerMeue.ivProfilePic, userProfIcon);
    }

    /**
     * call logout api if internet
     **/
    private void callApiLogout() {
        // Connectivity is checked through both the utility and the base class; without a
        // connection the logout request is not sent.
        if (AppUtils.hasInternet(getApplicationContext()) && hasInternet(getApplicationContext())) {
            showProgressDialog();
            // The device's secure id is sent with the logout request.
            logoutApiCall.callLogoutApi(AppUtils.getSecureId(getApplicationContext()));
        }
    }

    /**
     * interface call to get api calback for logout api
     **/
    InterfaceApiCallRes responseLogout = new InterfaceApiCallRes() {
        @Override
        public void onSuccess() {
            hideProgressDialog();
            logoutFromApp();
        }

        @Override
        public void onError(String msg) {
            hideProgressDialog();
            showSnakBar(msg);
        }

        @Override
        public void onAuthFail() {
            hideProgressDialog();
            logoutFromApp();
        }
    };

    /**
     * logout user :- clear shared pref and navigate back
     **/
    private void logoutFromApp() {
        // Stored preferences are cleared first, then login opens with the back stack cleared, so
        // Back cannot return to this screen.
        pref.clearAll();
        ActivityUtils.launchActivityWithClearBackStack(this, ActivityLogin.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // initUI runs for any request code and result, which completes startup once the
        // notification screen opened in openActivityWhenClick returns.
        initUI();
    }
}
