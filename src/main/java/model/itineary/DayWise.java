package model.itineary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One day of the itinerary with its picture and the plan rows of that day.
 */
public class DayWise {

    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("days_detail")
    @Expose
    private ArrayList<PlanDetails> days_detail;

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<PlanDetails> getDays_detail() {
        return days_detail;
    }
}
