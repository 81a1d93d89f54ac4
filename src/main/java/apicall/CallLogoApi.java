/*
 * Requests logo data for an id through CallServerApi and reports it to the listener passed in the
 * constructor. The callback sends the ModelLogo to onSuccess, failure text to onError, and an auth
 * failure to onAuthFail without its code.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.ModelLogo;

import retrofit.CallServerApi;

/*
 * Class to get server Data and Callback Response to main class
 * */

public class CallLogoApi {
    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;
    ApiResponse<ModelLogo> apiResponse = new ApiResponse<ModelLogo>() {
        @Override
        public void onSuccess(ModelLogo modelLogo) {
            onResponseInterface.onSuccess(modelLogo);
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

    public CallLogoApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }

    public void callLogoApi(String id) {
        // getLogo takes the id first and the callback second.
        serverApi.getLogo(id, apiResponse);
    }
}
