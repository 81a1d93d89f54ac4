/*
 * Sends a test submission as a Gson JsonObject through CallServerApi and reports the server's
 * reply to the listener passed in the constructor. The callback gives the TestSubmit model to
 * onSuccess, failure text to onError, and an auth failure to onAuthFail with its code dropped.
 */
package apicall;

import android.app.Activity;

import com.google.gson.JsonObject;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.test.TestSubmit;

import retrofit.CallServerApi;

/*
 * Class to get server Data and Callback Response to main class
 * */

public class CallTestSubmitApi {


    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;

    ApiResponse<TestSubmit> apiResponse = new ApiResponse<TestSubmit>() {

        @Override
        public void onSuccess(TestSubmit testSubmit) {
            onResponseInterface.onSuccess(testSubmit);
        }

        @Override
        public void onFailure(String msg) {
            onResponseInterface.onError(msg);
        }

        @Override
        public void onAuthFail(int code) {
            onResponseInterface.onAuthFail();
        }
    };


    public CallTestSubmitApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }


    public void callTestSubmitApi(JsonObject object) {
        // The JSON body is handed on as given; this method neither builds nor checks it.
        serverApi.setTestSubmitApi(apiResponse, object);
    }

}
