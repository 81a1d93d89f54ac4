/*
 * Forgot-password screen that reads the email field, trims it and checks that it is present and
 * well formed. A valid address goes in a one-entry map through ForgotPasswordApiCall while a
 * progress dialog shows. The interfaceApiCallRes callback closes the screen on success or shows
 * the server message on error. The email field carries the checked value from validation to the
 * request step.
 */
package com.sellerex;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import apicall.ForgotPasswordApiCall;

import base.BaseActivity;

import com.sellerex.databinding.ActivityForgotpswBinding;

import interfaces.InterfaceApiCallRes;

import java.util.HashMap;

import retrofit.ApiParamsConst;

import utils.AppUtils;

/**
 * Forgot-password screen. It checks the email field and sends the reset request built in
 * callForgotPassword.
 */
public class ActivityFogotPsw extends BaseActivity<ActivityForgotpswBinding> {
    ActivityForgotpswBinding binding;
    ForgotPasswordApiCall forgotPasswordApiCall;
    String email;

    /**
     * Created when the activity object is constructed, so it is already set when onCreate hands it
     * to ForgotPasswordApiCall.
     */
    InterfaceApiCallRes interfaceApiCallRes = new InterfaceApiCallRes() {
        @Override
        public void onSuccess() {
            // On success the dialog is hidden and the screen is finished, which returns to the
            // screen that opened it.
            hideProgressDialog();
            finish();
        }

        @Override
        public void onError(String msg) {
            showSnakBar(msg);
            hideProgressDialog();
        }

        // Auth failure only hides the dialog; no message is shown here.
        @Override
        public void onAuthFail() {
            hideProgressDialog();
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgotpsw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is set on the window before super.onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // Read after super.onCreate, which runs the base activity's setup first.
        binding = getViewDataBinding();

        forgotPasswordApiCall = new ForgotPasswordApiCall(this, interfaceApiCallRes);
    }

    public void onRememberPswClick(View view) {

        finish();
    }

    public void onSubmitClick(View view) {
        checkValidation();
    }

    public void onWebSiteClick(View view) {
        String web = binding.tvWebSite.getText().toString();

        AppUtils.openWebViewActivity(this, web, "http://" + web);
    }

    /**
     * Checks run in order and stop at the first failure: empty input shows the email hint, a bad
     * format shows the error text, and only a valid address reaches the request.
     */
    private void checkValidation() {
        email = binding.edtForgotEmail.getText().toString().trim();
        if (email.isEmpty()) {
            showSnakBar(getResources().getString(R.string.lblEmailHint));
        } else if (!isValidEmail(email)) {
            showSnakBar(getResources().getString(R.string.msgEmailErr));
        } else {
            callForgotPassword();
        }
    }

    /**
     * When either connectivity check fails, nothing is sent and no dialog appears.
     */
    private void callForgotPassword() {
        if (AppUtils.hasInternet(getApplicationContext())) {
            if (hasInternet(getApplicationContext())) {
                showProgressDialog();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(ApiParamsConst.PARAMS_EMAIL, email);
                forgotPasswordApiCall.callForgotPswApi(hashMap);
            }
        }
    }
}
