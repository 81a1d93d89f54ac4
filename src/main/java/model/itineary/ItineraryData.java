/*
 * Wraps the list of day-wise entries under the itinerary JSON key; the constructor and setter both
 * store the given list as is, with no copy.
 */
package model.itineary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.BaseResponse;

public class ItineraryData extends BaseResponse {

    @SerializedName("itinerary")
    @Expose
    ArrayList<DayWise> dayWises;

    public ItineraryData(ArrayList<DayWise> dayWises) {
        this.dayWises = dayWises;
    }
    public ArrayList<DayWise> getDayWises() {
        return dayWises;
    }

    public void setDayWises(ArrayList<DayWise> dayWises) {
        this.dayWises = dayWises;
    }
}
