package model.itineary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a day's plan: when it happens and what it is.
 */
public class PlanDetails {

    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("title")
    @Expose
    private String title;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
