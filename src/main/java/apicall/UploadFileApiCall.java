/*
 * Uploads a photo for an activity and contact through CallServerApi. It hands the parsed
 * UploadMemories result, or the error or auth failure, to the OnResponseInterface supplied at
 * construction.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.OnResponseInterface;

import model.itineary.UploadMemories;

import retrofit.CallServerApi;

public class UploadFileApiCall {
    Activity activity;
    OnResponseInterface onResponseInterface;
    CallServerApi serverApi;

    /**
     * The listener comes from the constructor and receives every outcome of callUploadApi, so it
     * must be non-null.
     */
    public UploadFileApiCall(Activity activity, OnResponseInterface onResponseInterface) {
        this.activity = activity;
        this.onResponseInterface = onResponseInterface;
        serverApi = new CallServerApi(activity);
    }

    /**
     * Arguments are passed straight through; checking the ids and the file is left to
     * CallServerApi.
     */
    public void callUploadApi(String activityId, String contactId, String photoPath) {
        serverApi.uploadMemoryFile(apiResponseMemories, activityId, contactId, photoPath);
    }

    /**
     * Unlike the forgot-password and logout wrappers, this callback is typed, so the server's
     * UploadMemories payload reaches the listener instead of being discarded.
     */
    ApiResponse<UploadMemories> apiResponseMemories = new ApiResponse<UploadMemories>() {
        @Override
        public void onSuccess(UploadMemories uploadMemories) {
            onResponseInterface.onSuccess(uploadMemories);
        }

        @Override
        public void onFailure(String errorMsg) {
            onResponseInterface.onError(errorMsg);
        }

        @Override
        public void onAuthFail(int responseCode) {
            onResponseInterface.onAuthFail();
        }
    };
}
