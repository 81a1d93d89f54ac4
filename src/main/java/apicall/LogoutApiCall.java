/*
 * Sends the logout request for an agent id through CallServerApi and reports the outcome to
 * InterfaceApiCallRes. The callback is raw-typed and ignores whatever the server returns, so
 * success carries no data.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;
import interfaces.InterfaceApiCallRes;

import retrofit.CallServerApi;

public class LogoutApiCall {
    Activity activity;
    CallServerApi serverApi;
    InterfaceApiCallRes interfaceApiCallRes;
    ApiResponse responseLogout = new ApiResponse() {
        @Override
        public void onSuccess(Object o) {
            interfaceApiCallRes.onSuccess();
        }

        @Override
        public void onFailure(String errorMsg) {
            interfaceApiCallRes.onError(errorMsg);
        }

        @Override
        public void onAuthFail(int responseCode) {
            interfaceApiCallRes.onAuthFail();
        }
    };

    /**
     * CallServerApi is built from the activity here, so each LogoutApiCall works through its own
     * instance.
     */
    public LogoutApiCall(Activity activity, InterfaceApiCallRes interfaceApiCallRes) {
        this.interfaceApiCallRes = interfaceApiCallRes;
        this.activity = activity;
        serverApi = new CallServerApi(activity);
    }

    public void callLogoutApi(String agentId) {
        serverApi.callLogoutUser(responseLogout, agentId);
    }
}
