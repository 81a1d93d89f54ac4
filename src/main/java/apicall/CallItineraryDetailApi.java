/*
 * Fetches one itinerary's detail for an id through CallServerApi and passes the outcome to the
 * listener given at construction. The callback field forwards the detail model on success, the
 * message on failure, and an auth failure without its status code.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.itineary.IternaryDetail;

import retrofit.CallServerApi;

/*
 * Class to get server Data and Callback Response to main class
 * */

public class CallItineraryDetailApi {
    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;
    ApiResponse<IternaryDetail> apiResponse = new ApiResponse<IternaryDetail>() {
        @Override
        public void onSuccess(IternaryDetail iternaryDetail) {
            onResponseInterface.onSuccess(iternaryDetail);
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


    public CallItineraryDetailApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }


    public void callApiItineraryDetail(String id) {
        // Results arrive through apiResponse, not as a return value.
        serverApi.getItineraryDetail(apiResponse, id);
    }
}
