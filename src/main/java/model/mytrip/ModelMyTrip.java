/*
 * Plain holder filled through setters, with no JSON mapping. Every field is null until its setter
 * runs, and each getter returns the same object that was set.
 */
package model.mytrip;

import java.util.ArrayList;

/**
 * One trip day of the demo trip list, with its timeline.
 */
public class ModelMyTrip {

    private String day;
    private String date;
    private String time;
    private String tripName;
    private ArrayList<TimeLineModel> timeLineModels;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTripName() {
        return tripName;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public ArrayList<TimeLineModel> getTimeLineModels() {
        return timeLineModels;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getTimeLineModels.
     */
    public void setTimeLineModels(ArrayList<TimeLineModel> timeLineModels) {
        this.timeLineModels = timeLineModels;
    }
}
