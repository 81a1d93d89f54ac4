/*
 * Loads emergency contacts for an id through CallServerApi and reports back through the listener
 * passed at construction. The callback field sends the model to onSuccess, a failure message to
 * onError, and turns an auth failure into onAuthFail without its code.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.emergencyContact.ModelEmergencyContact;

import retrofit.CallServerApi;

/*
 * Class to get server Data and Callback Response to main class
 * */

public class CallEmergencyContactApi {
    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;
    ApiResponse<ModelEmergencyContact> apiResponse = new ApiResponse<ModelEmergencyContact>() {

        @Override
        public void onSuccess(ModelEmergencyContact emergencyContact) {
            onResponseInterface.onSuccess(emergencyContact);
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


    public CallEmergencyContactApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }


    public void callApiEmergencyContact(String id) {
        // Unlike most calls in this package, getEmergencyContacts takes the id first and the
        // callback second.
        serverApi.getEmergencyContacts(id, apiResponse);
    }

}
