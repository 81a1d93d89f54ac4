/*
 * Holds one class record as Gson fills it from an element of the classes response's data array.
 * There are no setters, so values change only through deserialization, and absent keys stay null.
 */
package model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The student's class; text values may hold HTML.
 */
public class ClassesDetail {

    @SerializedName("group")
    @Expose
    private String group;
    @SerializedName("classroomLocation")
    @Expose
    private String classroomLocation;
    @SerializedName("campus")
    @Expose
    private String campus;
    @SerializedName("classroom")
    @Expose
    private String classroom;
    /**
     * Kept as the raw server string; nothing here parses it, so its format is whatever the server
     * sends.
     */
    @SerializedName("schedule")
    @Expose
    private String schedule;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;

    public String getGroup() {
        return group;
    }

    public String getClassroomLocation() {
        return classroomLocation;
    }

    public String getCampus() {
        return campus;
    }

    public String getClassroom() {
        return classroom;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
