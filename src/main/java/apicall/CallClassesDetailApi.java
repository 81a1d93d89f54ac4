/*
 * Requests class details for an id through CallServerApi and passes the outcome to the listener
 * supplied in the constructor. Success forwards the ClassesModel, failure forwards the message as
 * an error, and an auth failure reaches the listener without its code.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.classes.ClassesModel;

import retrofit.CallServerApi;

/*
 * Class to get server Data and Callback Response to main class
 * */

public class CallClassesDetailApi {
    Activity activity;

    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;

    ApiResponse<ClassesModel> apiResponse = new ApiResponse<ClassesModel>() {
        @Override
        public void onSuccess(ClassesModel classesModel) {
            onResponseInterface.onSuccess(classesModel);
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


    public CallClassesDetailApi(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        // The server helper is built from the activity passed in, once per instance.
        serverApi = new CallServerApi(activity);
    }


    public void callApiClasses(String id) {
        serverApi.getClasses(apiResponse, id);
    }
}
