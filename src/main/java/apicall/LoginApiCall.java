/*
 * Sends the login request through CallServerApi and, on success, saves the returned user into
 * Prefs before telling the OnLoginApiInterface listener. Failures and auth failures are forwarded
 * without touching Prefs.
 */
package apicall;

import android.app.Activity;

import interfaces.ApiResponse;

import java.util.HashMap;

import model.user.UserModel;

import retrofit.CallServerApi;

import utils.Constants;
import utils.Prefs;

public class LoginApiCall {
    Activity activity;
    Prefs pref;
    CallServerApi serverApi;
    OnLoginApiInterface loginApiInterface;

    public LoginApiCall(Activity activity, OnLoginApiInterface loginApiInterface) {
        this.activity = activity;
        this.loginApiInterface = loginApiInterface;
        serverApi = new CallServerApi(activity);
        pref = Prefs.getInstance();
    }

    public void callApiLogin(HashMap<String, String> mapPostparam) {
        serverApi.loginApi(mapPostparam, apiResponse);
    }

    /**
     * Prefs are written before onSuccessLogin, so the listener reads the new agent, and so does
     * BaseActivity's status-bar color choice on the next screen.
     */
    ApiResponse apiResponse = new ApiResponse<UserModel>() {
        @Override
        public void onSuccess(UserModel userModel) {
            pref.setUserData(userModel);
            // A missing agent name falls back to Constants.nameC rather than storing null, so
            // BaseActivity's agent comparison then takes its default branch unless nameC matches
            // nameA or nameB.
            if (userModel.getAgent_name() != null) {
                pref.setPrefUserAgent(userModel.getAgent_name());
            } else {
                pref.setPrefUserAgent(Constants.nameC);
            }
            pref.setGroupColorCode(userModel.getGroup_color_code());
            // The login flag is set last, once the user data, agent and color code are in place.
            pref.setUserLogin(true);
            loginApiInterface.onSuccessLogin();
        }

        @Override
        public void onFailure(String errorMsg) {
            loginApiInterface.onErrorLogin(errorMsg);
        }

        @Override
        public void onAuthFail(int responseCode) {
            loginApiInterface.onAuthFail();
        }
    };

    public interface OnLoginApiInterface {
        void onSuccessLogin();

        void onErrorLogin(String errorMsg);

        void onAuthFail();
    }
}
