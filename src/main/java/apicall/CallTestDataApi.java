/*
 * Loads test data for an id through CallServerApi and relays it to the constructor's listener. The
 * callback forwards the TestData model on success, the message as an error on failure, and an auth
 * failure as onAuthFail without its status code.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.test.TestData;

import retrofit.CallServerApi;

/*
 * Class to get server Data and Callback Response to main class
 * */

public class CallTestDataApi {

    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;

    ApiResponse<TestData> apiResponse = new ApiResponse<TestData>() {

        @Override
        public void onSuccess(TestData testDataModel) {
            onResponseInterface.onSuccess(testDataModel);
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


    public CallTestDataApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }


    public void callApiTest(String id) {
        // Each call reuses the one callback, so every result reaches the same listener.
        serverApi.getTestData(apiResponse, id);
    }

}
