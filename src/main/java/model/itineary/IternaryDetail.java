/*
 * Gson model for one itinerary entry, adding to the base response a task and time string, a nested
 * Itineary activity and a list of memory strings. SerializedName ties each field to its JSON key,
 * so the memories key fills listMemory.
 */
package model.itineary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.BaseResponse;

public class IternaryDetail extends BaseResponse {
    @SerializedName("task")
    @Expose
    private String task;
    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("activity")
    @Expose
    private Itineary activity;

    @SerializedName("memories")
    @Expose
    private ArrayList<String> listMemory = null;

    public String getTask() {
        return task;
    }

    public String getTime() {
        return time;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Itineary getActivity() {
        return activity;
    }

    public void setActivity(Itineary activity) {
        this.activity = activity;
    }

    public ArrayList<String> getListMemory() {
        return listMemory;
    }

    public void setListMemory(ArrayList<String> listMemory) {
        this.listMemory = listMemory;
    }
}
