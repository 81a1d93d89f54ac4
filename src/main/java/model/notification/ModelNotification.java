package model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.BaseResponse;

/**
 * Notification list response; data stays null when the key is missing.
 */
public class ModelNotification extends BaseResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<Notification> data;

    public ArrayList<Notification> getData() {
        return data;
    }
}
