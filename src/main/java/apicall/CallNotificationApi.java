/*
 * Fetches notifications for an id through CallServerApi and forwards the outcome to the listener
 * given at construction. The callback field maps success to onSuccess with the model, failure to
 * onError with its message, and an auth failure to onAuthFail with the code discarded.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.notification.ModelNotification;

import retrofit.CallServerApi;

public class CallNotificationApi {
    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;
    ApiResponse<ModelNotification> apiResponse = new ApiResponse<ModelNotification>() {
        @Override
        public void onSuccess(ModelNotification modelNotification) {
            onResponseInterface.onSuccess(modelNotification);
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


    public CallNotificationApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }


    public void callApiNotification(String id) {
        // Results come back later through apiResponse.
        serverApi.getNotification(apiResponse, id);
    }
}
