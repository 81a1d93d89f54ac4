/*
 * Requests itinerary data for an id through CallServerApi and relays the answer to the
 * constructor's listener. The shared callback passes the model to onSuccess, a failure message to
 * onError, and an auth failure to onAuthFail without its code.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.itineary.ModelItinarey;

import retrofit.CallServerApi;

/*
 * Class to get server Data and Callback Response to main class
 * */

public class CallItineraryApi {
    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;
    ApiResponse<ModelItinarey> apiResponse = new ApiResponse<ModelItinarey>() {

        @Override
        public void onSuccess(ModelItinarey itinareyModel) {
            onResponseInterface.onSuccess(itinareyModel);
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


    public CallItineraryApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }


    public void callApiItinerary(String id) {
        // The itinerary list is fetched through getActivities, with the callback first and the id
        // second.
        serverApi.getActivities(apiResponse, id);
    }

}
