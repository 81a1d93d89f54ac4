/*
 * Shows the splash layout with a white status bar, then after a fixed delay opens the main screen
 * if the stored login flag is set, or the login screen otherwise. The handler field is created at
 * the end of onCreate, and onDestroy drops its pending work so the routing cannot fire once the
 * screen is gone.
 */
package com.sellerex;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import base.BaseActivity;

import com.sellerex.databinding.ActivitySplashBinding;

import utils.ActivityUtils;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    ActivitySplashBinding binding;
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();

        // setStatusBarColor needs Lollipop or later, and it only takes effect when the window
        // draws the system bar backgrounds itself, so that flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        handlerForNextScreen();
    }

    private void handlerForNextScreen() {
        // Runs on this thread's looper 3000 ms later unless the screen is destroyed first; the
        // chosen screen is started with a cleared back stack, so back never returns here.
        handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkIsUserLogin();
            }
        }, 3000);

    }

    /**
     * Reads the login flag when the delay ends, not when the screen is created.
     */
    private void checkIsUserLogin() {
        if (pref.isUserLogin()) {
            ActivityUtils.launchActivityWithClearBackStack(getApplicationContext(), MainActivity.class);
        } else {
            ActivityUtils.launchActivityWithClearBackStack(getApplicationContext(), ActivityLogin.class);
        }
    }


    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, so a destroyed
        // splash never starts the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
