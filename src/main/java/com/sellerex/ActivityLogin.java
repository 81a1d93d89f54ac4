/*
 * Login screen that validates email and password and then sends a login request through
 * LoginApiCall. The request also carries the push token stored under "fcmToken", a fixed device
 * type and a secure device id. Success opens MainActivity with the back stack cleared. On start it
 * also asks Firebase Messaging for the current token and only logs it.
 */
package com.sellerex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import apicall.LoginApiCall;

import base.BaseActivity;

import com.sellerex.databinding.ActivityLoginBinding;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import retrofit.ApiParamsConst;

import utils.ActivityUtils;
import utils.AppUtils;

public class ActivityLogin extends BaseActivity<ActivityLoginBinding> {
    ActivityLoginBinding binding;
    LoginApiCall loginApiCall;
    String email, password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android needs window features requested before content is set, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Logs the stored token, or an empty string when none has been saved.
        Log.e("token",pref.getString("fcmToken",""));

        binding = getViewDataBinding();
        loginApiCall = new LoginApiCall(this, loginApiInterface);


        // The token arrives asynchronously. The listener is tied to this activity and only logs a
        // non-null result; it does not store it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult() != null) Log.e("login tokn", task.getResult());
                });
    }

    public void onForgotPswClick(View view) {
        ActivityUtils.launchActivity(this, ActivityFogotPsw.class, false, null);
    }

    public void onSignInClick(View view) {
        hideKeyboard();
        checkValidation();
    }

    public void onWebSiteClick(View view) {
        String web = binding.tvWebSite.getText().toString();

        AppUtils.openWebViewActivity(this, web, "http://" + web);
    }

    /**
     * Validation stops at the first problem: empty email, then invalid email format, then empty
     * password.
     */
    private void checkValidation() {
        email = binding.edtEmail.getText().toString().trim();
        // Trimming means a password of only spaces counts as empty.
        password = binding.edtpsw.getText().toString().trim();
        if (email.isEmpty()) {
            showSnakBar(getResources().getString(R.string.lblEmailHint));
        } else if (!isValidEmail(email)) {
            showSnakBar(getResources().getString(R.string.msgEmailErr));
        } else if (password.isEmpty()) {
            showSnakBar(getResources().getString(R.string.lblPasswordHint));
        } else {
            callApiLogin();
        }
    }

    /**
     * Without internet the method returns silently, with no dialog and no message.
     */
    private void callApiLogin() {
        if (hasInternet(getApplicationContext())) {
            showProgressDialog();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(ApiParamsConst.PARAMS_EMAIL, email);
            hashMap.put(ApiParamsConst.PARAMS_PSW, password);
            // Sends whatever token is in preferences, which is an empty string if none has been
            // saved yet.
            hashMap.put(ApiParamsConst.PARAMS_DEVICETOKEN,pref.getString("fcmToken",""));
            hashMap.put(ApiParamsConst.PARAMS_DEVICETYPE,  ApiParamsConst.VALUE_DEVICETYPE);
            hashMap.put(ApiParamsConst.PARAMS_DEVICE_ID, AppUtils.getSecureId(getApplicationContext()));
            loginApiCall.callApiLogin(hashMap);
        }
    }

    /**
     * This field is initialized during construction, so it is already non-null when onCreate
     * passes it to LoginApiCall, even though it is declared later.
     */
    LoginApiCall.OnLoginApiInterface loginApiInterface = new LoginApiCall.OnLoginApiInterface() {
        @Override
        public void onSuccessLogin() {hideProgressDialog();
            // Clearing the back stack keeps Back from returning to the login screen.
            ActivityUtils.launchActivityWithClearBackStack(ActivityLogin.this, MainActivity.class);
        }

        @Override
        public void onErrorLogin(String msg) {
            showSnakBar(msg);
            hideProgressDialog();
        }

        // An auth failure only hides the dialog.
        @Override
        public void onAuthFail() {
            hideProgressDialog();
        }
    };

}
