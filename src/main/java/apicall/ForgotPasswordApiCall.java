/*
 * Sends the forgot-password request through CallServerApi and passes its three outcomes to the
 * InterfaceApiCallRes given to the constructor. The success payload is dropped, so the caller only
 * learns that the request succeeded.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.InterfaceApiCallRes;

import java.util.HashMap;

import retrofit.CallServerApi;

import retrofit2.Response;

public class ForgotPasswordApiCall {
    Activity activity;
    CallServerApi serverApi;
    InterfaceApiCallRes interfaceApiCallRes;
    /**
     * The callback reads interfaceApiCallRes only when it is invoked, so it sees the value set in
     * the constructor even though this initializer runs first.
     */
    ApiResponse apiResponse = new ApiResponse<Response>() {
        @Override
        public void onSuccess(Response response ) {
             interfaceApiCallRes.onSuccess();
        }

        @Override
        public void onFailure(String errorMsg) {
            interfaceApiCallRes.onError(errorMsg);
        }

        @Override
        public void onAuthFail(int responseCode) {
            interfaceApiCallRes.onAuthFail();
        }
    };
    public ForgotPasswordApiCall(Activity activity, InterfaceApiCallRes interfaceApiCallRes) {
        this.activity=activity;
        this.interfaceApiCallRes=interfaceApiCallRes;
        serverApi = new CallServerApi(activity);
    }

    public void callForgotPswApi(HashMap<String, String> mapPostparam) {
        serverApi.forgotPassword(mapPostparam,apiResponse);
    }


}
