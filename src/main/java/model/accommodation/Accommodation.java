/*
 * Holds one accommodation record as Gson fills it from an element of the response's data array.
 * There are no setters, so values change only through deserialization, and any key missing from
 * the JSON leaves its field null.
 */
package model.accommodation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The student's room with its position, photos and facilities; text values may hold HTML.
 */
public class Accommodation {

    @SerializedName("room")
    @Expose
    private String room;
    @SerializedName("roomLocation")
    @Expose
    private String roomLocation;
    @SerializedName("accommodationProvider")
    @Expose
    private String accommodationProvider;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The coordinates arrive as strings, not numbers, so a caller must parse them or pass them on
     * as text; either may be null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * A full https URL, or a path relative to the image host.
     */
    @SerializedName("mainImage")
    @Expose
    private String mainImage;
    /**
     * Null, not empty, when the response has no photos key; the getter returns this list itself,
     * so a caller's changes show up here.
     */
    @SerializedName("photos")
    @Expose
    private ArrayList<GallaryPhoto> photos;
    @SerializedName("facilities")
    @Expose
    private ArrayList<Facility> facilities;

    public String getRoom() {
        return room;
    }

    public String getRoomLocation() {
        return roomLocation;
    }

    public String getAccommodationProvider() {
        return accommodationProvider;
    }

    public String getDescription() {
        return description;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMainImage() {
        return mainImage;
    }

    public ArrayList<GallaryPhoto> getPhotos() {
        return photos;
    }

    public ArrayList<Facility> getFacilities() {
        return facilities;
    }
}
