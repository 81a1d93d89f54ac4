package model.itineary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One activity, from the activity list and from the detail response. Serializable because it is
 * handed to the detail screen inside an Intent.
 */
public class Itineary implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * yyyy-MM-dd.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * hh:mmaa, e.g. "04:00PM".
     */
    @SerializedName("activitySchedule")
    @Expose
    private String activitySchedule;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("map")
    @Expose
    private String map;
    /**
     * One item per line; lines may start with a bullet.
     */
    @SerializedName("whatIShouldTake")
    @Expose
    private String whatIShouldTake;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getActivitySchedule() {
        return activitySchedule;
    }

    public void setActivitySchedule(String activitySchedule) {
        this.activitySchedule = activitySchedule;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getMap() {
        return map;
    }

    public String getWhatIShouldTake() {
        return whatIShouldTake;
    }
}
