/*
 * Fetches accommodation data for an id through CallServerApi and relays the result to the
 * OnResponseInterface given at construction. The ApiResponse field maps success to onSuccess with
 * the model, failure to onError with the message, and an auth failure to onAuthFail with its
 * status code dropped.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.accommodation.ModelAccommodation;

import retrofit.CallServerApi;

public class CallAccommodationApi {
    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;

    ApiResponse<ModelAccommodation> apiResponse = new ApiResponse<ModelAccommodation>() {
        @Override
        public void onSuccess(ModelAccommodation modelAccommodation) {
            onResponseInterface.onSuccess(modelAccommodation);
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


    public CallAccommodationApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }


    /**
     * Every call reuses the one callback, so each result goes to the same listener.
     */
    public void callApiAccommodation(String id) {
        serverApi.getAccommodation(apiResponse, id);
    }
}
