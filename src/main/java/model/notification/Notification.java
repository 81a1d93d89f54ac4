package model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification row: the raw date string (formatted by AppUtils) and its text.
 */
public class Notification {

    @SerializedName("notificationDate")
    @Expose
    private String notificationDate;
    @SerializedName("notificationDetail")
    @Expose
    private String notificationDetail;

    public String getNotificationDate() {
        return notificationDate;
    }

    public String getNotificationDetail() {
        return notificationDetail;
    }
}
