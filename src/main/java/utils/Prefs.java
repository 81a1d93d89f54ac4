package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import base.App;
import model.user.UserModel;

/**
 * The app's one SharedPreferences store. The store is looked up from the current Application on
 * every call, so nothing outlives the Application it came from.
 */
public class Prefs {

    private static final String PREF_NAME = "app_prefs";
    private static final String KEY_USER_LOGIN = "isUserLogin";
    private static final String KEY_USER_DATA = "userData";
    private static final String KEY_USER_AGENT = "userAgent";
    private static final String KEY_GROUP_COLOR_CODE = "groupColorCode";

    private static final Prefs instance = new Prefs();
    private final Gson gson = new Gson();

    private Prefs() {
    }

    public static Prefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean isUserLogin() {
        return prefs().getBoolean(KEY_USER_LOGIN, false);
    }

    public void setUserLogin(boolean isLogin) {
        save(KEY_USER_LOGIN, isLogin);
    }

    /**
     * The user stored at login, or null before any login.
     */
    public UserModel getUserData() {
        return gson.fromJson(prefs().getString(KEY_USER_DATA, null), UserModel.class);
    }

    public void setUserData(UserModel userModel) {
        save(KEY_USER_DATA, gson.toJson(userModel));
    }

    /**
     * Null until a login has stored the agent.
     */
    public String getPrefUserAgent() {
        return prefs().getString(KEY_USER_AGENT, null);
    }

    public void setPrefUserAgent(String agent) {
        save(KEY_USER_AGENT, agent);
    }

    /**
     * Never null: "" when no colour was stored (saving null removes the key).
     */
    public String getGroupColorCode() {
        return prefs().getString(KEY_GROUP_COLOR_CODE, "");
    }

    public void setGroupColorCode(String colorCode) {
        save(KEY_GROUP_COLOR_CODE, colorCode);
    }

    /**
     * Removes every value, including the login flag.
     */
    public void clearAll() {
        prefs().edit().clear().apply();
    }
}
