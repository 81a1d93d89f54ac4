/*
 * Retrieves itinerary plan data for an id through CallServerApi and hands the result to the
 * constructor's listener. Success gives the ItineraryData model to onSuccess, failure gives its
 * message to onError, and an auth failure calls onAuthFail with the code dropped.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.itineary.ItineraryData;

import retrofit.CallServerApi;

/*
 * Class to get server Data and Callback Response to main class
 * */

public class CallItineraryPlanApi {
    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;
    ApiResponse<ItineraryData> apiResponse = new ApiResponse<ItineraryData>() {
        @Override
        public void onSuccess(ItineraryData itineraryData) {
            onResponseInterface.onSuccess(itineraryData);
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


    public CallItineraryPlanApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }


    public void callItineraryPlan(String id) {
        // Each call goes to getItineraryPlan with the same callback instance.
        serverApi.getItineraryPlan(apiResponse, id);
    }

}
